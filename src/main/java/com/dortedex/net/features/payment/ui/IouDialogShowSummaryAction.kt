/*
 * Callback that closes the bottom sheet first, then tells the activity to show the IOU summary
 * view, passing true.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.BottomSheetCV

class IouDialogShowSummaryAction(
    private val cv: BottomSheetCV,
    private val activity: ProductConfirmationActivity,
) : () -> Unit {
    override fun invoke() {
        cv.dismiss()
        activity.showIOUSummaryView(true)
    }
}
