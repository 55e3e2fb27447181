/*
 * Handles the popup's primary button by recording the click with the popup id and name, then
 * closing the dialog; unlike the switch offering it opens no screen.
 */
package com.dortedex.net.ui.homePage.home

import analytics.AnalyticsTracker
import com.dortedex.net.customViews.CustomAlertDialog

internal class ShowWelcomeBackToAxisDialogPrimary(
    private val popupId: String, private val popupName: String,
    private val dialog: CustomAlertDialog
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackPrimaryButtonPopupClick(
            popupId, popupName
        )
        dialog.dismissAllowingStateLoss()
    }
}
