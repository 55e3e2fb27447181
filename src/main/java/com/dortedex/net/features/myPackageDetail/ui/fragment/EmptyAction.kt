/*
 * Shared no-argument callback whose invocation does nothing and returns Unit.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
