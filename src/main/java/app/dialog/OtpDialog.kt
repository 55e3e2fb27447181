/*
 * Shows a non-cancelable OTP entry dialog that hands a code to OtpListener either when the user
 * submits the pin field or when the SMS receiver reports a six-character message. onCreate wires
 * the submit and resend views and calls startResendTimer. That call restarts a 60-second countdown
 * and registers the receiver with this dialog as its listener. While the countdown runs, the
 * resend text is disabled and shows the remaining time. At the end it is re-enabled and the dialog
 * becomes cancelable. dismiss unregisters the receiver and cancels the timer before closing.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.ui.splashLogin.viewModel.SmsBroadCastRecieverNew
import com.chaos.view.PinView

class OtpDialog(
    context: Context,
    private val listener: OtpListener,
    private val activity: Activity
) : Dialog(context), SmsBroadCastRecieverNew.SmsListener {

    // Inisialisasi lazy agar hanya dipanggil sekali saat diperlukan
    private val smsReceiver by lazy { SmsBroadCastRecieverNew() }
    private var countDownTimer: CountDownTimer? = null

    interface OtpListener {
        fun onResendClicked()
        fun onSubmitOTP(otp: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_otp)

        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = window?.attributes
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        findViewById<AppCompatButton>(R.id.btnSubmit)?.setOnClickListener {
            val pinView = findViewById<PinView>(R.id.pinView)
            // Blank input is ignored, so the listener only receives non-blank codes from the
            // button.
            if (!pinView.text.isNullOrBlank()) {
                listener.onSubmitOTP(pinView.text.toString())
            }
        }

        findViewById<AppCompatTextView>(R.id.tvResend)?.setOnClickListener {
            listener.onResendClicked()
        }

        startResendTimer()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun dismiss() {
        // super.dismiss runs only inside this check, after the receiver and timer are stopped, so
        // no later tick writes to a closed dialog.
        if (context != null) {
            smsReceiver.unReg(context)

            countDownTimer?.cancel()
            super.dismiss()
        }
    }

    fun startResendTimer() {
        // Cancelling first keeps a repeated call from leaving two countdowns that would both write
        // the resend label.
        countDownTimer?.cancel()
        countDownTimer = createCountDownTimer()
        countDownTimer?.start()

        // Inisialisasi Receiver OTP
        smsReceiver.setListener(this)
        smsReceiver.register(context)
    }

    private fun createCountDownTimer() : CountDownTimer {
        return object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Example: 45,900 ms left gives 45 seconds, so 0 minutes and 45 seconds, formatted
                // as 0:45; the %02d pads single-digit seconds, as in 0:07.
                val seconds = millisUntilFinished / 1000
                val minutes = seconds / 60
                val remainingSeconds = seconds % 60
                val timeText = String.format("%d:%02d", minutes, remainingSeconds)

                // Update UI
                updateResendButton(false, R.color.grey_888888, "KIRIM ULANG KODE DALAM $timeText")
            }
            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                setCancelable(true)
                // Aktifkan Tombol
                updateResendButton(true, R.color.blue_0d8bf1, "KIRIM ULANG KODE")
            }
        }
    }

    private fun updateResendButton(isEnabled: Boolean, colorRes: Int, text: String) {
        val tvResend = findViewById<AppCompatTextView>(R.id.tvResend)
        tvResend?.apply {
            this.isEnabled = isEnabled
            this.setTextColor(ContextCompat.getColor(context, colorRes))
            this.text = text
        }
    }

    override fun onSuccess(message: String) {
        val pinView = findViewById<PinView>(R.id.pinView)
        // Only a message of exactly six characters counts as a code; it is written into the pin
        // field and submitted at once, without a button press.
        if (message.length == 6) {
            pinView.setText(message)
            listener.onSubmitOTP(pinView.text.toString())
        }
    }

    override fun onFailure() {
    }

    override fun onTimeOut() {
        // Cancelling skips onFinish, so after a receiver timeout the resend label stays disabled
        // at its last tick and the dialog stays non-cancelable.
        countDownTimer?.cancel()
    }

    /**
     * Unregisters with the caller's context without dismissing the dialog or stopping the timer.
     */
    fun unregisterSmsReceiver(context: Context) {
        smsReceiver.unReg(context)
    }
}
