/*
 * Runs an OTP entry screen in which render sets the content view on the lifecycle scope and then
 * builds the toolbar, info banner, code input and resend button. Typing MAX_OTP_LENGTH characters
 * calls submitOtp. The resend button and one CountDownUtils field work together: setTimer replaces
 * any running countdown, each tick disables the button and shows the time left, and finishing
 * re-enables it so that a click starts a new two-minute countdown. onDestroy cancels whatever
 * countdown is current.
 */
package com.dortedex.net.features.registrations.otp

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.dortedex.core.utils.CountDownType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.registrations.views.OtpInputCV
import com.dortedex.core.utils.CountDownUtils
import com.dortedex.net.databinding.ActivityOtpRegistrationBinding
import kotlinx.coroutines.Job
import models.ColoredText

class OTPRegistrationActivity : CoreActivity() {

    /**
     * Lazy, so it inflates on first use. render sets binding.root as the content view before any
     * setup helper reads it.
     */
    val binding by lazy { ActivityOtpRegistrationBinding.inflate(this.layoutInflater) }
    /**
     * Holds at most one countdown. It is null until setupTimer runs and is replaced on each
     * setTimer call.
     */
    private var countDownUtils: CountDownUtils? = null

    companion object {
        const val MAX_OTP_LENGTH = 6
        private const val COLOR_TEXT = "#333333"

        // Evaluated on each read, two minutes from then
        private val inTwoMinutesUnixMillis: Long get() = System.currentTimeMillis() + 2 * 60 * 1000
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the call when the screen is destroyed before any timer was created.
        countDownUtils?.cancel()
    }

    override fun render(): Job {
        return lifecycleScope.launch {
            setContentView(binding.root)
            initView()
        }
    }

    private fun initView() {
        with(binding) {
            setupToolbar(this)
            setupHeaderInfo(this)
            setupInputOtp(this)
            // Starts enabled, and the countdown started next switches it to disabled with a time
            // label on its ticks.
            setOtpButton(isEnable = true)
            setupTimer()
        }
    }

    private fun setupToolbar(binding: ActivityOtpRegistrationBinding) {
        val phoneNumberExample = "083800000000"
        binding.toolbar.setToolbar("Masukkan Kode OTP", phoneNumberExample, ::finish)
    }

    private fun setupHeaderInfo(binding: ActivityOtpRegistrationBinding) {
        binding.infoSection.setIcon(
            fallbackResId = R.drawable.ic_alert_triangle_blue
        )
        binding.infoSection.setBackground(backgroundColor = "", fallbackDrawableId = R.drawable.bg_blue_grad_10)
        binding.infoSection.setTextInformation(
            fullText = ColoredText(
                text = getString(R.string.info_otp),
                textColor = COLOR_TEXT
            )
        )
    }

    private fun setupInputOtp(binding: ActivityOtpRegistrationBinding) {
        binding.otpInputCV.requestFocusAndShowKeyboard()
        // Submit as soon as all digits have been entered
        binding.otpInputCV.doOnTextChange {
            // Null or shorter text does nothing. With six digits, lengths 1 to 5 pass by and the
            // sixth character calls submitOtp.
            if (it?.length == MAX_OTP_LENGTH) submitOtp()
        }
    }

    private fun setupTimer() = setTimer(inTwoMinutesUnixMillis)

    private fun submitOtp() {
        // Shows this fixed message for every complete code.
        binding.otpInputCV.showErrorOtp(message = "Kode yang kamu masukkan salah. Kamu memiliki 4 kesempatan lagi.")
    }

    /**
     * An extension on the binding, so it reaches actionButton directly. The label defaults to the
     * resend string and is shown uppercased.
     */
    private fun ActivityOtpRegistrationBinding.setOtpButton(
        label: String = getString(R.string.kirim_ulang_lbl),
        isEnable: Boolean,
    ) {
        actionButton.isEnabled = isEnable
        actionButton.text = label.uppercase()
        if (isEnable) {
            actionButton.setTextColor(ContextCompat.getColor(this@OTPRegistrationActivity, R.color.whiteText))
            // inTwoMinutesUnixMillis is computed on each read, so each click targets 120000 ms
            // after the click time.
            actionButton.setOnClickListener { setTimer(inTwoMinutesUnixMillis) }
        } else {
            actionButton.setTextColor(ContextCompat.getColor(this@OTPRegistrationActivity, R.color.colorGrayButton))
        }
    }

    private fun setTimer(time: Long) {
        // Cancelling first keeps two countdowns from both driving the button.
        countDownUtils?.cancel()
        countDownUtils = CountDownUtils(
            onFinish = ::onFinishCountDown,
            onTick = { _, _, minutes, seconds ->
                if (minutes == 0L && seconds == 0L) {
                    onFinishCountDown()
                } else {
                    // For example, 1 minute 5 seconds uses the minutes-and-seconds string, while 0
                    // minutes 42 seconds uses the seconds-only string.
                    val timerText = if (minutes > 0) {
                        getString(R.string.x_minutes_x_seconds, minutes, seconds)
                    } else {
                        getString(R.string.x_seconds, seconds)
                    }
                    binding.setOtpButton(isEnable = false, label = timerText)
                }
            }
        )
        countDownUtils?.setType(CountDownType.FIX_UNIT)
        // Receives the instant computed by the caller, which is the current time plus 120000 ms.
        countDownUtils?.setDuration(time)
    }

    private fun onFinishCountDown() {
        binding.setOtpButton(isEnable = true)
    }

    private fun OtpInputCV.requestFocusAndShowKeyboard() {
        requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first so that this view is the one the keyboard is shown for.
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

}
