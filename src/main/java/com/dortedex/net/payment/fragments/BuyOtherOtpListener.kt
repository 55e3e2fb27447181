/*
 * Handles the OTP dialog's events when buying a package for another number. Resend asks the view
 * model for a new OTP with the device ID and restarts the dialog's resend timer. Submit either
 * rejects a short code with a toast and a logged error event, or dismisses the dialog and passes
 * the code and purchase IDs to the view model. Both submit paths end by hiding the keyboard. All
 * state is read from the fragment, so its dialog, view model, prefs and package data must be set
 * before the dialog fires.
 */
package com.dortedex.net.payment.fragments

import android.content.Context
import com.dortedex.net.R
import com.dortedex.net.customViews.DialogOTP
import com.dortedex.net.helper.Consta
import utils.AppUtils

class BuyOtherOtpListener(private val fragment: PaymentConfirmFragment, private val context: Context) : DialogOTP.OtpListener {
    override fun onResendClicked() {
        fragment.paketDetailViewModel.buyPackageOtherOTP(AppUtils.getDeviceId())
        fragment.dialogOTP.startResendTimer()
    }

    override fun onSubmitOTP(code: String) {
        // A code under six characters, such as "12345", is rejected; this check lets longer codes
        // through.
        if (code.isNullOrBlank() || code.length < 6) {
            fragment.showToast(fragment.requireContext(), context.getString(R.string.wrong_otp_number))
            fragment.firebaseHelper.logErrorEvent(
                Consta.PAYMENT_BUY_PACKAGE_OTHER,
                Consta.PAYMENT_BUY_PACKAGE_SC,
                Consta.PAYMENT_BUY_PACKAGE_OTHER_OTP,
                ((System.currentTimeMillis() - 0)/1000).toString(),
                context.getString(R.string.wrong_otp_number)
            )
        } else {
            fragment.dialogOTP.dismiss()
            val viewModel = fragment.paketDetailViewModel
            // A missing component ID is sent as an empty string.
            val packageIdComponent = fragment.prefs.getPackageIdComponent() ?: ""
            // This local named packageId holds the fragment's targetNumber, not
            // fragment.packageId.
            val packageId = fragment.targetNumber
            // For PRODUCT_ID_IOH with a selected pay method, that method's id is sent (empty if
            // null); otherwise the package data id is sent.
            val packageIdFinal =
                if(fragment.packageId == Consta.PRODUCT_ID_IOH && fragment.selectedPayMethod != null){
                    (fragment.selectedPayMethod?.id ?: "")
                } else {
                    fragment.paketData.id
                }
            viewModel.getBuyPackageOther(
                code,
                packageIdComponent,
                packageId,
                packageIdFinal,
                AppUtils.getDeviceId(),
                fragment.packageId
            )
        }
        // Runs after both branches; on success the dialog is already dismissed when its focused
        // view is read.
        fragment.inputMethodManager.hideSoftInputFromWindow(
            fragment.dialogOTP.currentFocus?.windowToken, 0
        )
    }
}
