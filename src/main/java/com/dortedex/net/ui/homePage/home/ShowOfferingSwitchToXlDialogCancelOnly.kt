/*
 * Records a cancel click for the given popup id and leaves any dialog open.
 */
package com.dortedex.net.ui.homePage.home

import analytics.AnalyticsTracker

internal class ShowOfferingSwitchToXlDialogCancelOnly(private val popupId: String) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackCancelPopupClick(popupId)
    }
}
