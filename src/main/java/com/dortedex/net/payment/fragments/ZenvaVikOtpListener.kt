/*
 * Handles the OTP dialog's events for a ZenvaVik balance payment. Resend asks the view model for a
 * new OTP and restarts the resend timer. Submit either shows a toast for a short code or builds a
 * GameTokenBalance from the code, the fragment's product ID and saved prefs, and starts the
 * payment.
 */
package com.dortedex.net.payment.fragments

import android.content.Context
import com.dortedex.net.R
import com.dortedex.net.customViews.DialogOTP
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import models.GameTokenBalance

class ZenvaVikOtpListener(private val fragment: PaymentConfirmFragment, private val context: Context) : DialogOTP.OtpListener {
    override fun onResendClicked() {
        fragment.paketDetailViewModel.getZenvaVikOtp(fragment.requireContext())
        fragment.dialogOTP.startResendTimer()
    }

    override fun onSubmitOTP(code: String) {
        // Codes under six characters only get a toast; no event is logged.
        if (code.isNullOrBlank() || code.length < 6) {
            fragment.showToast(fragment.requireContext(), context.getString(R.string.wrong_otp_number))
        } else {
            // A missing denomination ID, bonus ID or validation token each becomes "0".
            val denId = fragment.prefs.getStringValue(AxisnetTag.DENOMINATION_ID.value) ?: "0"
            val boId = fragment.prefs.getStringValue(AxisnetTag.BONUS_ID.value) ?: "0"
            val validationToken = fragment.prefs.getStringValue(AxisnetTag.VALIDATION_TOKEN.value) ?: "0"
            val model = GameTokenBalance(code, fragment.gameProductId, denId, boId,
                if (fragment.prefs.getPrefString(AxisnetTag.CATEGORY_TITLE_GAME_TOKEN.value) != Consta.PAYMENT_CATEGORY_KARTU_GAME_ID) {
                    validationToken
                } else {
                    null
                })
            fragment.paketDetailViewModel.payZenvaVikBalance(model)
            fragment.dialogOTP.dismiss()
        }
        fragment.inputMethodManager.hideSoftInputFromWindow(
            fragment.dialogOTP.currentFocus?.windowToken,
            0
        )
    }
}
