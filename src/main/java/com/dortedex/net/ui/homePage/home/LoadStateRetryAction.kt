/*
 * Runs the fragment's retry of the load each time this action is invoked.
 */
package com.dortedex.net.ui.homePage.home

internal class LoadStateRetryAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.retryLoad()
    }
}
