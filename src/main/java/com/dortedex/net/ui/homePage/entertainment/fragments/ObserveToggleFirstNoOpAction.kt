/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

internal object ObserveToggleFirstNoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}
