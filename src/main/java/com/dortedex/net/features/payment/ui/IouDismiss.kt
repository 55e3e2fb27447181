/*
 * Bottom sheet callback that only dismisses the sheet, with no other action.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.BottomSheetCV

private class IouDismiss(
    private val bottomSheet: BottomSheetCV
) : () -> Unit{
    override fun invoke() {
        bottomSheet.dismiss()
    }
}
