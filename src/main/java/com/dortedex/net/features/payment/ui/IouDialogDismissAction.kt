/*
 * Callback that only dismisses the given bottom sheet when invoked.
 */
package com.dortedex.net.features.payment.ui

import com.dortedex.net.customViews.BottomSheetCV

class IouDialogDismissAction(private val cv: BottomSheetCV) : () -> Unit {
    override fun invoke() {
        cv.dismiss()
    }
}
