/*
 * A non-cancellable dialog that takes a one-time code, either typed into a PIN field or delivered
 * by an SMS receiver, and hands it to an OtpListener. onCreate inflates the layout and wires the
 * submit and resend views. It then calls startResendTimer, which starts a 60-second countdown and
 * registers the receiver. While the countdown runs the resend text is disabled; when it ends, the
 * dialog becomes cancelable and resend is enabled. dismiss unregisters the receiver and cancels
 * the timer.
 */
package com.dortedex.net.customViews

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

class DialogOTP(context: Context, private val listener: OtpListener, private val activity: Activity) : Dialog(context), SmsBroadCastRecieverNew.SmsListener {

    private val smsReceiver: SmsBroadCastRecieverNew by lazy {
        SmsBroadCastRecieverNew()
    }

    private var timer: CountDownTimer? = null

    interface OtpListener {
        fun onSubmitOTP(otp: String)
        fun onResendClicked()
    }

    /**
     * Does nothing if tvResend is not found. color is a color resource id.
     */
    private fun updateResendButton(isEnabled: Boolean, color: Int, message: String) {
        findViewById<AppCompatTextView>(R.id.tvResend)?.let { textView ->
            textView.isEnabled = isEnabled
            textView.setTextColor(ContextCompat.getColor(textView.context, color))
            textView.text = message
        }
    }

    private fun registerSmsReceiver(context: Context){
        smsReceiver.setListener(this)
        smsReceiver.register(context)
    }
    fun unregisterSmsReceiver(context: Context){
        smsReceiver.unReg(context)
    }

    private fun startTimer() {
        timer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time is shown as m:ss. For example, 59000 ms gives 59 s, so minute
                // 0 and second 59, shown as 0:59; the first tick, at 60000 ms, shows 1:00.
                val duration = millisUntilFinished / 1000
                val minute = duration / 60
                val second = duration % 60
                updateResendButton(false, R.color.neutral03, "KIRIM ULANG KODE DALAM ${String.format("%d:%02d", minute, second)}")
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // Back-key cancelling is allowed only from this point on, and startResendTimer
                // does not turn it off again.
                setCancelable(true)
                updateResendButton(true, R.color.primaryPurple, "KIRIM ULANG KODE")
            }
        }.start()
    }

    override fun dismiss() {
        if (null != context) {
            unregisterSmsReceiver(context)
            timer?.cancel()
            super.dismiss()
        }
    }

    fun startResendTimer() {

        // Any running countdown is cancelled first so that two timers never write to the resend
        // text at once.
        timer?.cancel()
        startTimer()
        registerSmsReceiver(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_otp)
        val param = window?.attributes
        param?.width = WindowManager.LayoutParams.MATCH_PARENT
        param?.width = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = param
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCancelable(false)

        val btnSubmit = findViewById<AppCompatButton>(R.id.btnSubmit)
        btnSubmit?.setOnClickListener {
            val pvOTP = findViewById<PinView>(R.id.pvOTP)!!
            pvOTP.text.let { otp ->
                if (otp.isNullOrBlank()) return@let
                listener.onSubmitOTP(pvOTP.text.toString())
            }
        }

        val tvResend = findViewById<AppCompatTextView>(R.id.tvResend)
        tvResend?.setOnClickListener {
            // The listener handles the resend itself; the countdown restarts only when
            // startResendTimer is called again.
            listener.onResendClicked()
        }
        startResendTimer()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onSuccess(otp: String) {
        findViewById<PinView>(R.id.pvOTP)!!.let { pv ->
            if (otp.length != 6) return@let
            pv.setText(otp)
            listener.onSubmitOTP(pv.text.toString())
        }
    }

    override fun onFailure() {
        // do nothing
    }

    override fun onTimeOut() {
        // Cancelling keeps onFinish from running, so the resend text stays disabled and keeps its
        // last countdown value.
        timer?.cancel()
    }
}
