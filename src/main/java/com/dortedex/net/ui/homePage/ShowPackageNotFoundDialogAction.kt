/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.dortedex.net.ui.homePage

private object ShowPackageNotFoundDialogAction : () -> Unit {
    override fun invoke() {
    }
}
