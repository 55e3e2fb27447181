/*
 * Runs a two-step phone login. In step 0 the user types a phone number on an on-screen number pad,
 * and in step 1 the user enters a six-digit code, either by hand or from an SMS the view model
 * listens for. The `step` field is the shared state: back actions, observers and dialog callbacks
 * change it and then call showStep, which resets visibility, toolbar, keyboard, click listeners
 * and SMS listening for that step. Button presses go to LoginActivityViewModel (requestOtp,
 * login), and results come back through three LiveData observers: SMS text, the resend countdown,
 * and a Resource state that StateObserver turns into loading, dialogs, step changes or opening the
 * home screen.
 */
package com.dortedex.net.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import axis.net.lib.view.NumPadView

import com.dortedex.net.AppFeatures
import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.dortedex.net.utils.Logger
import com.dortedex.net.utils.Tracker
import com.dortedex.net.ui.support.BaseActivity
import com.dortedex.net.ui.dialog.DialogHelper
import com.dortedex.net.ui.boarding.BoardingActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.other.ContactUsActivity
import com.dortedex.net.viewmodel.LoginActivityViewModel
import com.chaos.view.PinView

class LoginActivity : BaseActivity() {
    private val requestCode: Int = 11
    private val permissions = arrayOf(
        android.Manifest.permission.RECEIVE_SMS,
        android.Manifest.permission.READ_SMS
    )
    lateinit var viewModel: LoginActivityViewModel

    /**
     * 0 is the phone entry screen and 1 is the code screen. showStep, the number pad callback and
     * onBackPressed only act on these two values.
     */
    var step = 0

    override fun onResume() {
        super.onResume()

        Tracker.logScreen(this, "Login")
    }

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        setContentView(R.layout.activity_login)

        // Toolbar back goes from step 1 to step 0. From step 0 it stores Boardingshow=false in the
        // "Boarding" preferences, reopens BoardingActivity and finishes this screen.
        setupToolbar("", true){
            if (step > 0) {
                step--
                showStep()
            } else {
                val option = this.getSharedPreferences("Boarding", Context.MODE_PRIVATE)
                option.edit().putBoolean("Boardingshow",false).apply()
                BoardingActivity.start(this)
                finish()
            }
        }

        // Has to run before showStep, because showStep calls stopSmsListener and cancelCountdown
        // on the lateinit viewModel.
        initViewModel()

        // Sends each pad key to the field of the current step; in any other step the key does
        // nothing. Digits go through insertText, so they replace the current selection instead of
        // always appending.
        findViewById<NumPadView>(ViewIds.vNumpad).callback = object : NumPadView.Callback {
            override fun onNumberPressed(number: Int) {
                if (step == 0) {
                    if (findViewById<AppCompatEditText>(ViewIds.vInput) != null) {
                        insertText(findViewById<AppCompatEditText>(ViewIds.vInput), "" + number)
                    }
                } else if (step == 1) {
                    if (findViewById<PinView>(ViewIds.vOtp) != null) {
                        insertText(findViewById<PinView>(ViewIds.vOtp), "" + number)
                    }
                }
            }

            override fun onBackspacePressed() {
                if (step == 0) {
                    if (findViewById<AppCompatEditText>(ViewIds.vInput) != null) {
                        deleteLastChar(findViewById<AppCompatEditText>(ViewIds.vInput))
                    }
                } else if (step == 1) {
                    if (findViewById<PinView>(ViewIds.vOtp) != null) {
                        deleteLastChar(findViewById<PinView>(ViewIds.vOtp))
                    }
                }
            }
        }

        // Shrinks the phone field text until a template number fits. Each pass lowers the size by
        // 1px and applies it with setTextSize. Each new layout starts the check again from the
        // size already reduced. For example, a field 300px wide with a template measuring 320px
        // keeps shrinking until the measured width is at most 300.
        findViewById<AppCompatEditText>(ViewIds.vInput).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val availableSpaceRect = RectF()
                availableSpaceRect.right = findViewById<AppCompatEditText>(ViewIds.vInput).measuredWidth.toFloat()
                availableSpaceRect.bottom = findViewById<AppCompatEditText>(ViewIds.vInput).measuredHeight.toFloat()
                var size = findViewById<AppCompatEditText>(ViewIds.vInput).textSize
                while (!fitsAvailableSpace(size, availableSpaceRect)) {
                    size -= 1f
                    findViewById<AppCompatEditText>(ViewIds.vInput).setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        size
                    )
                }
            }
        })

        showStep()
    }


    /**
     * Copies the field's paint so the live paint is left alone, sets the candidate size, and
     * builds a rectangle one line tall (fontSpacing) and as wide as "083XXXXXXXXXX". Returns true
     * when that rectangle, placed at 0,0, lies inside the measured field bounds.
     */
    fun fitsAvailableSpace(size: Float,
                           availableSpaceRect: RectF): Boolean {
        val templatePaint = findViewById<AppCompatEditText>(ViewIds.vInput).getPaint()
        val testPaint = TextPaint(templatePaint)
        testPaint.setTextSize(size)
        val testRect = RectF()
        testRect.bottom = testPaint.fontSpacing
        testRect.right = testPaint.measureText("083XXXXXXXXXX")
        testRect.offsetTo(0f, 0f)
        return availableSpaceRect.contains(testRect)
    }

    /**
     * Stops the SMS listener that step 1 starts, so it is not left running after the screen goes
     * away.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.stopSmsListener(this)
    }

    /**
     * Can be called again and again, because setOnClickListener replaces the earlier listener
     * rather than adding another.
     */
    private fun showStep() {
        when (step) {
            0 -> {
                // Going back to step 0 clears the old code, stops SMS listening and cancels the
                // resend timer, so step 1 starts fresh next time.
                findViewById<PinView>(ViewIds.vOtp).setText(AppFeatures.format(""))
                viewModel.stopSmsListener(this)

                findViewById<AppCompatImageView>(ViewIds.vGraphicLogin1).visibility =
                    View.VISIBLE
                viewModel.cancelCountdown()
                findViewById<AppCompatEditText>(ViewIds.vInput).setText(AppFeatures.format(
                    if ("prod" == "prod")
                        ""
                    else
                        "083812345678"
                ))

                findViewById<AppCompatTextView>(ViewIds.vToolbarTitle).text = ""
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(false)
                    setDisplayShowTitleEnabled(false)
                }
                findViewById<View>(ViewIds.vLoginOtp).visibility = View.GONE
                findViewById<RelativeLayout>(ViewIds.vLayNumpad).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.vLoginPhone).visibility = View.VISIBLE

                // The system keyboard stays hidden because input comes from the number pad. The
                // cursor stays visible and the field gets focus so insertText has a selection to
                // work with.
                val imm =
                    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                imm.hideSoftInputFromWindow(findViewById<AppCompatEditText>(ViewIds.vInput).windowToken , InputMethodManager.HIDE_IMPLICIT_ONLY or InputMethodManager.HIDE_NOT_ALWAYS)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                findViewById<AppCompatEditText>(ViewIds.vInput).setCursorVisible(true)
                AppFeatures.focus(findViewById<AppCompatEditText>(ViewIds.vInput))

                findViewById<AppCompatButton>(ViewIds.vBtnNextPhone).setOnClickListener{
                    // Text shorter than 10 characters opens an error dialog instead of requesting
                    // a code.
                    if (findViewById<AppCompatEditText>(ViewIds.vInput).text.toString().length >= 10) {
                        viewModel.requestOtp(findViewById<AppCompatEditText>(ViewIds.vInput).text.toString())
                    } else {
                        DialogHelper.builder.show(supportFragmentManager,
                            title = "Opps",
                            description = "Nomor AXIS yang kamu masukkan salah")
                    }
                }
            }

            1 -> {

                // Code text from the SMS listener arrives through the getSmsText observer in
                // initViewModel. The number pad is hidden here, and the soft keyboard is asked to
                // open for the PinView instead.
                viewModel.startSmsListener(this)
                findViewById<AppCompatImageView>(ViewIds.vGraphicLogin1).visibility = View.GONE
                findViewById<View>(ViewIds.vLoginOtp).visibility = View.VISIBLE
                findViewById<RelativeLayout>(ViewIds.vLayNumpad).visibility = View.GONE

                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowTitleEnabled(true)
                }

                findViewById<RelativeLayout>(ViewIds.vLoginPhone).visibility = View.GONE
                findViewById<AppCompatTextView>(ViewIds.vToolbarTitle).text = getString(R.string.lbl_otp)
                findViewById<PinView>(ViewIds.vOtp).requestFocus()
                val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                imm.showSoftInput(findViewById<PinView>(ViewIds.vOtp), InputMethodManager.SHOW_IMPLICIT)

                findViewById<AppCompatTextView>(ViewIds.vBtnHelp).setOnClickListener {
                    ContactUsActivity.start(this)
                }

                findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).setOnClickListener {
                    // Uses the number still held in vInput, which step 1 only hides and does not
                    // clear.
                    viewModel.requestOtp(findViewById<AppCompatEditText>(ViewIds.vInput).text.toString())
                }

                findViewById<AppCompatButton>(ViewIds.vBtnNextOtp).setOnClickListener{
                    // Only exactly 6 characters go to login, together with the phone number from
                    // step 0.
                    if (findViewById<PinView>(ViewIds.vOtp).text.toString().length == 6) {
                        viewModel.login(findViewById<AppCompatEditText>(ViewIds.vInput).text.toString(), findViewById<PinView>(ViewIds.vOtp).text.toString())
                    } else {
                        DialogHelper.builder.show(supportFragmentManager,
                            title = "Opps",
                            description = "Kode OTP yang kamu masukkan salah")
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back in step 1 returns to phone entry instead of leaving the screen; in step 0 the
        // default back handling applies.
        if (step == 1) {
            step--
            showStep()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A missing selection reports -1, which is clamped to 0, and min/max allow a reversed
     * selection. For example, "0812" with the cursor at 4 becomes "08125", and with 1..3 selected
     * it becomes "052".
     */
    private fun insertText(et: EditText, text: String) {
        val start = Math.max(et.selectionStart, 0)
        val end = Math.max(et.selectionEnd, 0)
        et.text.replace(Math.min(start, end), Math.max(start, end), text, 0, text.length)
    }

    /**
     * Always removes the last character, whatever the cursor position, then moves the cursor to
     * the end; empty text is left as it is. For example, "0812" becomes "081" with the cursor at
     * 3. The soft keyboard is hidden on every delete.
     */
    private fun deleteLastChar(ed: EditText) {
        if (ed.text.length > 0) {
            ed.setText(ed.text.subSequence(0, ed.text.length - 1).toString())
            ed.setSelection(ed.text.length)

            val imm =
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            imm.hideSoftInputFromWindow(ed.windowToken, 0)
        }
    }

    fun initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginActivityViewModel::class.java)
        // Fills the PinView and clicks the code button in code, so SMS text goes through the same
        // 6-character check as typed input.
        viewModel.getSmsText().observe(this, Observer {
            it?.apply {
                findViewById<PinView>(ViewIds.vOtp).setText(AppFeatures.format(it))
                findViewById<AppCompatButton>(ViewIds.vBtnNextOtp).callOnClick()
            }
        })

        // A non-null value is seconds left: resend is disabled and shows m:ss, so 125 gives 2:05.
        // A null value calls resetResendButton.
        viewModel.getCountdown().observe(this, Observer {
            it?.apply {
                findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).isEnabled = false
                val minutes = it / 60
                val seconds = it % 60
                findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).setTextColor(resources.getColor(R.color.blackAlpha25))
                val displayText = "${String.format("%d:%02d",minutes,seconds)}"
                findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).text = "KIRIM ULANG KODE DALAM $displayText"
            } ?: run {
                resetResendButton()
            }
        })

        // Receives the Resource states produced by requestOtp and login.
        viewModel.getResult().observe(this, StateObserver())

    }

    /**
     * Undoes what the countdown observer set: enabled again, primary color and the plain label.
     */
    fun resetResendButton() {
        findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).isEnabled = true
        findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).setTextColor(resources.getColor(R.color.primary))
        findViewById<AppCompatTextView>(ViewIds.vBtnResendOtp).text = "KIRIM ULANG KODE"
    }

    /**
     * Used for NEED_UPDATE. It hides the loading state before showing a long toast with the
     * message.
     */
    fun showError(msg: String) {
        showLoading(false)
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun showLoading(isLoading: Boolean) {
        setLoading(isLoading)
    }

    /**
     * Cancels the countdown before opening HomeActivity. finish removes this screen from the back
     * stack.
     */
    fun navigateToMain() {
        viewModel.cancelCountdown()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private inner class StateObserver : Observer<Resource> {
        /**
         * Both buttons do the same thing. If the failure message contains "5", the flow goes back
         * to step 0; otherwise the step stays as it is after the dialog closes.
         */
        private inner class FailureDialogListener(val resource: Resource) :
            DialogHelper.DialogCallback {
            override fun onNegative() {
                if (resource.message.contains("5")) {
                    step = 0
                    showStep()
                }
            }

            override fun onPositive() {
                if (resource.message.contains("5")) {
                    step = 0
                    showStep()
                }
            }
        }

        /**
         * A null Resource is ignored. Each branch turns loading off except LOADING, which turns it
         * on.
         */
        override fun onChanged(resource: Resource?) {
            Logger.log("_mm ", "state changed")
            resource?.let {
                Logger.log("_mm ", "state changed ${resource.status}")

                when (resource?.status) {
                    ResourceStatus.FAILED -> {
                        showLoading(false)

                        // The server message goes straight into the dialog and the failure event,
                        // and the listener receives this Resource to check.
                        DialogHelper.builder.show(supportFragmentManager,
                            title = "Oops",
                            description = resource.message,
                            dialogCallback = FailureDialogListener(resource))

                        Tracker.logEvent("LOGIN", "FAILED", resource.message)

                    }

                    ResourceStatus.NEED_UPDATE -> {
                        showLoading(false)
                        showError(resource.message)
                    }

                    // This is how a successful requestOtp moves to step 1. A resend while already
                    // in step 1 runs showStep for step 1 again.
                    ResourceStatus.WAITING_OTP -> {
                        showLoading(false)
                        step = 1
                        showStep()
                    }

                    ResourceStatus.LOADING -> {
                        showLoading(true)
                    }

                    ResourceStatus.COMPLETED -> {
                        showLoading(false)
                        navigateToMain()

                        Tracker.logEvent("LOGIN", "SUCCESS", "")

                    }

                    else -> {
                        // Any status not listed above resets the flow to phone entry.
                        showLoading(false)
                        step = 0
                        showStep()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens this screen on top of the given activity; the caller decides whether to finish
         * itself.
         */
        fun start(source: Activity) {
            source.startActivity(Intent(source, LoginActivity::class.java))
        }
    }
}
