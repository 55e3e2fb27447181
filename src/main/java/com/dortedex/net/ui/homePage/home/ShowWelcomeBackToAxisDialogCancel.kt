/*
 * Handles the popup's cancel action: records the cancel click under the popup id, then closes the
 * dialog.
 */
package com.dortedex.net.ui.homePage.home

import analytics.AnalyticsTracker
import com.dortedex.net.customViews.CustomAlertDialog

internal class ShowWelcomeBackToAxisDialogCancel(
    private val popupId: String,
    private val dialog: CustomAlertDialog
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.trackCancelPopupClick(popupId)
        // Unlike dismiss, this does not throw when state is already saved.
        dialog.dismissAllowingStateLoss()
    }
}
