/*
 * Asks the fragment's view model to reload the Just For You data.
 */
package com.dortedex.net.ui.homePage.home

internal class JustForYouRefreshAction(
    private val fragment: MainFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.getHomeJustForYou()
    }
}
