package com.dortedex.net.ui.homePage.home

import app.home.banner.JustForYouCategory
import tracker.JustForYouTracker

internal class JustForYouCategoryClickHandler : (JustForYouCategory, Int) -> Unit {
    /**
     * Only records the tab click with its title and position.
     */
    override fun invoke(category: JustForYouCategory, position: Int) {
        JustForYouTracker.trackJustForYouTabClicked(category.title, position)
    }

    companion object {
        val instance = JustForYouCategoryClickHandler()
    }
}
