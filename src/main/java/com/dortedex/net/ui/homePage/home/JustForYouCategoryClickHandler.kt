/*
 * Records a tap on a Just For You category tab with its title and position, without navigating.
 * One shared instance is used.
 */
package com.dortedex.net.ui.homePage.home

import app.home.banner.JustForYouCategory
import app.analytics4.RecommendedProductTracker

internal class JustForYouCategoryClickHandler : (JustForYouCategory, Int) -> Unit {
    override fun invoke(category: JustForYouCategory, position: Int) {
        RecommendedProductTracker.trackJustForYouTabClicked(category.title, position)
    }

    companion object {
        val instance = JustForYouCategoryClickHandler()
    }
}
