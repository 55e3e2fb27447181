/*
 * A vertical LinearLayout that inflates the OTP layout into itself and switches between two modes:
 * code entry, showing the title, input and resend link, and a request error, showing a message and
 * a retry button. setupOtpView wires the back, resend and completed-code callbacks and picks the
 * mode. showRequestOtpError hides the input and shows the error. The input starts hidden until
 * setupOtpView is called with true.
 */
package com.dortedex.net.features.brandporta.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dortedex.net.databinding.ViewBrandPortaOtpBinding
import com.dortedex.net.features.registrations.otp.OTPRegistrationActivity

/** The OTP step of switching to XL: the code field, a resend link, and an error with a retry. */
class BrandPortaOtpCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val binding: ViewBrandPortaOtpBinding

    init {
        orientation = VERTICAL
        // Inflating with this view as root attaches the layout's children directly to it.
        binding = ViewBrandPortaOtpBinding.inflate(LayoutInflater.from(context), this)
        setInputVisible(false)
    }

    /** A complete code goes to [actionAfterSuccessInputOtp] as soon as its last digit is typed. */
    fun setupOtpView(
        isShowOtpCv: Boolean,
        customBackPressedCallBack: () -> Unit,
        requestOtp: () -> Unit,
        actionAfterSuccessInputOtp: (String) -> Unit
    ) = with(binding) {
        setInputVisible(isShowOtpCv)
        backBtn.setOnClickListener { customBackPressedCallBack() }
        resendTv.setOnClickListener { requestOtp() }
        // The callback fires each time the text reaches exactly MAX_OTP_LENGTH, so deleting a
        // digit and retyping it fires it again.
        otpInput.doOnTextChange { code ->
            if (code?.length == OTPRegistrationActivity.MAX_OTP_LENGTH) actionAfterSuccessInputOtp(code.toString())
        }
    }

    fun showRequestOtpError(apiError: String, actionRetry: () -> Unit, customBackPressedCallBack: () -> Unit) = with(binding) {
        setInputVisible(false)
        errorTv.text = apiError
        errorTv.visibility = View.VISIBLE
        retryBtn.visibility = View.VISIBLE
        retryBtn.setOnClickListener { actionRetry() }
        // The back listener is set here too, so back works even if setupOtpView was never called.
        backBtn.setOnClickListener { customBackPressedCallBack() }
    }

    fun setErrorOtp(message: String) = binding.otpInput.showErrorOtp(message)

    /**
     * Hiding the input leaves errorTv and retryBtn as they are; showing it hides both, so
     * returning to entry clears an earlier error.
     */
    private fun setInputVisible(isVisible: Boolean) = with(binding) {
        val inputVisibility = if (isVisible) View.VISIBLE else View.GONE
        titleTv.visibility = inputVisibility
        otpInput.visibility = inputVisibility
        resendTv.visibility = inputVisibility
        if (isVisible) {
            errorTv.visibility = View.GONE
            retryBtn.visibility = View.GONE
        }
    }
}
