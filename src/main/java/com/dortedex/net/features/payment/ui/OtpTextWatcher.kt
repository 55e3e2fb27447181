/*
 * Reacts to edits of the OTP pin field by toggling the next button on entered length and clearing
 * any shown error through the activity.
 */
package com.dortedex.net.features.payment.ui

import android.text.Editable
import android.text.TextWatcher
import com.dortedex.net.databinding.PaymentOtpBinding

class OtpTextWatcher(private val binding: PaymentOtpBinding, private val activity: PaymentOTPActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // Enable the button once the full 6-digit OTP is entered
        binding.nextBtn.setEnable(editable.length >= 6)
        // Runs after every edit, so typing after a failed check hides the red error state.
        activity.resetErrorMessage()
    }
}
