/*
 * Bottom sheet callback that closes the sheet and then asks the activity to show the IOU summary
 * view, passing true.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.BottomSheetCV

private class IouShowSummary(
    private val activity: BuyConfirmationActivity,
    private val bottomSheet: BottomSheetCV
) : () -> Unit {
    override fun invoke() {
        bottomSheet.dismiss()
        activity.showIOUSummaryView(true)
    }
}
