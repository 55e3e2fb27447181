/*
 * Handles the popup's primary button: opens the brand landing screen with the popup source, closes
 * the dialog, then records the click with the popup id and name.
 */
package com.dortedex.net.ui.homePage.home

import analytics.AnalyticsTracker
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.features.brandporta.activity.BrandPortaLandingActivity

internal class ShowOfferingSwitchToXlDialogPrimary(
    private val dialog: CustomAlertDialog,
    private val popupId: String,
    private val popupName: String
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the dialog is not attached to a context when clicked.
        BrandPortaLandingActivity.Companion.start(dialog.requireContext(), BrandPortaLandingActivity.Companion.BrandPortaSource.POPUP)
        dialog.dismissAllowingStateLoss()
        AnalyticsTracker.trackPrimaryButtonPopupClick(popupId, popupName)
    }
}
