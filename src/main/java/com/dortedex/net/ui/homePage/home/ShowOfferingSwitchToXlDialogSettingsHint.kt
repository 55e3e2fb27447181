/*
 * Shows a green notification over the dialog's view with the switch-from-settings string, naming
 * the happy emoji drawable by its resource entry name rather than its id.
 */
package com.dortedex.net.ui.homePage.home

import com.dortedex.net.R
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.helper.Utils

internal class ShowOfferingSwitchToXlDialogSettingsHint(private val dialog: CustomAlertDialog) :
    () -> Unit {
    override fun invoke() {
        // requireContext and requireView throw if the dialog is detached or has no view.
        Utils.showGreenNotificationPopup(
            dialog.requireContext(),
            dialog.requireView(),
            dialog.getString(R.string.can_switch_to_xl_from_setting),
            dialog.resources.getResourceEntryName(R.drawable.emoji_happy)
        )
    }
}
