/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

internal object ClearCacheSuccessAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
