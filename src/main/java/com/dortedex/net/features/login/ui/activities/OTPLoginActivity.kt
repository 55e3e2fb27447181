/*
 * Runs the one-time-code login screen. The render coroutine builds the view models and
 * preferences, lays out the views, starts tracking, wires listeners and observers, then asks for
 * the disclaimer check. A code can be typed and confirmed with the button, or filled in from an
 * SMS listener; both paths call handleValidateOTP. A successful validation stores login flags and
 * opens either home or the terms screen, depending on the disclaimer flag kept in preferences. A
 * 60-second CountDownTimer hides the resend control until it ends, and each resend restarts it.
 */
package com.dortedex.net.features.login.ui.activities

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowInsetsController
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel
import com.dortedex.net.ui.splashLogin.viewModel.SmsBroadCastRecieverNew
import com.dortedex.net.utility.UIHelper
import com.dynatrace.android.agent.Dynatrace
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.internal.utils.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivityOtpLoginBinding
import analytics.TrackingHelper
import validation.LoginValidator
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import tracking.ScreenTracker
import helpers.MedalliaParams

/**
 * Setup runs in the render coroutine on the main dispatcher, not directly in the activity's create
 * callback.
 */
class OTPLoginActivity : CoreActivity() {
    private val tag: String = OTPLoginActivity::class.java.simpleName
    /**
     * Inflated on first access, which is setContentView in render; every later use of binding
     * reuses that same instance.
     */
    private val binding: ActivityOtpLoginBinding by lazy {
        ActivityOtpLoginBinding.inflate(layoutInflater)
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Created lazily, so the instance set up in initSMSListener is the one unregistered in
     * onDestroy.
     */
    private val smsBroadcastReceiver: SmsBroadCastRecieverNew by lazy {
        SmsBroadCastRecieverNew()
    }
    /**
     * The view models and prefs stay null until initValue runs, and every use goes through ?., so
     * calls made earlier do nothing.
     */
    private var otpLoginViewModel: OtpLoginViewModel? = null
    private var otpViewModel: OtpViewModel? = null
    private var disclaimerViewModel: DisclaimerViewModel? = null
    private var prefs: SharedPreferencesHelper? = null
    private var infoDialog: CustomAlertDialog? = null
    /**
     * Stays true for backPressDuration milliseconds after the first back press, which arms the
     * second press to close the screen.
     */
    var isPressedTwice: Boolean = false
    private val backPressDuration: Long = 3000

    override fun render(): Job {
        return launch(Dispatchers.Main) {
            setContentView(binding.root)


            // initValue must come first, because every later step reads prefs or a view model
            // through a null-safe call. Observers are attached before initApi sends the disclaimer
            // request.
            initValue()
            initView()
            initTracker()
            initBehaviour()
            initObserver()
            initApi()
        }
    }

    override fun onPause() {
        // Records the time the screen was left, under the AxisnetTag.Otp key.
        prefs?.putLongByName(AxisnetTag.Otp.value, System.currentTimeMillis())
        super.onPause()
    }

    override fun onDestroy() {
        try {
            // If unReg throws, cancel is skipped, but the catch still lets super.onDestroy run.
            smsBroadcastReceiver.unReg(this)
            countDownTimer?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun initValue() {
        // Each view model is built directly from the application, so every activity instance gets
        // fresh ones.
        otpLoginViewModel = OtpLoginViewModel(this.application)
        otpViewModel = OtpViewModel(this.application)
        disclaimerViewModel = DisclaimerViewModel(this.application)
        prefs = SharedPreferencesHelper(this)
    }

    private fun initApi() {
        // The result arrives through the response LiveData handled in observeDisclaimerCheck.
        disclaimerViewModel?.checkDisclaimer(this, 1)
    }

    private fun initTracker() {
        // This action is closed by leaveAction at the end of the method.
        val trace = Dynatrace.enterAction("Loading $tag")
        trace?.reportEvent("Loading $tag event")

        // trackingHelper
        ScreenTracker.trackScreen("OTPScreen")
        TrackingHelper.setScreenName(OTPLoginActivity::class.java.simpleName)
        // The stored MSISDN is normalized and hashed with salt before it goes to tracking. With no
        // stored number it falls back to an empty string, and a null hash is sent as empty.
        val msisdnHashed = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
        TrackingHelper.trackPageLoad(
            Utils.getDeviceId(this),
            msisdnHashed.orEmpty()
        )
        trace?.leaveAction()
    }

    private fun initView() {
        loadWindowDecoration()
        loadToolbarView()
        loadHelpView()
        loadButtonView()
        loadInputOtpView()
        // The countdown starts as soon as the screen opens, so resend stays hidden for the first
        // 60 seconds.
        loadStartTimer()
    }

    private fun initBehaviour() {
        initOnBackPressedHandler()
        initSMSListener()
        onCheckLiveOnUser()
    }

    private fun initObserver() {
        observeGetOtp()
        observerValidateOtp()
        observeDisclaimerCheck()
    }

    private fun loadToolbarView() {
        binding.toolbar.setToolbarTitle(getString(R.string.lbl_otp))
        binding.toolbar.setLeftIcon {
            finish()
        }
    }

    private fun loadHelpView() {
        binding.helpBtn.setOnClickListener {
            val trace = Dynatrace.enterAction("Touch On BANTUAN $tag")
            trace?.reportEvent("Touch On BANTUAN $tag event")

            startActivity(Intent(this, HelpActivity::class.java))
            val msisdnHashed = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
            TrackingHelper.trackHelpTouch(
                Utils.getDeviceId(this),
                msisdnHashed.orEmpty()
            )
            pageView(ConstaPageView.getBantuan())
            trace?.leaveAction()
        }
    }

    /**
     * The default false keeps the button disabled until the text watcher enables it. A click
     * validates whatever is in the field at that moment.
     */
    private fun loadButtonView(isEnabled: Boolean = false) {
        binding.nextBtn.configure(
            ButtonType.PRIMARY_ROUNDED,
            getString(R.string.lanjut),
            isEnable = isEnabled
        ) {
            handleValidateOTP(binding.otpInput.text.toString())
        }
    }

    private fun loadInputOtpView() {
        binding.otpInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(inputText: Editable) {
                // Re-evaluated on every edit, so deleting characters can disable the button again.
                binding.nextBtn.setEnable(PriceFormatter.digitCount(inputText.toString().length) > 5)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any keystroke hides the last error message.
                binding.errorMessageTv.hide()
            }
        })
    }

    private fun loadStartTimer() {
        // The previous timer is cancelled before it is replaced, so after a resend two timers
        // never update the label at once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(
            RESEND_TIMER_MILLIS,
            1000L,
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 59400 ms left gives 59, and 9800 ms gives
                // 9.
                onProcessCountDown(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                onFinishCountDown()
            }
        }
        countDownTimer?.start()
    }

    private fun onProcessCountDown(timeText: Long) {
        // Seconds are zero-padded under a fixed "0:" minute, which is enough for a window of at
        // most 60 s: 9 gives "0:09", 45 gives "0:45".
        val countDownText = if (timeText < 10) {
            "0:0$timeText"
        } else {
            "0:$timeText"
        }
        // Each tick hides the resend control again, which also covers a restart after a resend.
        binding.resendCv.hide()
        binding.resendInTv.show()
        binding.resendInTv.text = SpannableStringBuilder()
            .append(getString(R.string.active_token_prefix) + " ")
            .apply {
                val boldStyle = StyleSpan(Typeface.BOLD)
                // boldStart is read after the prefix is appended, so only the countdown text is
                // bold. The result is then wrapped in an immutable SpannedString.
                val boldStart = length
                append(countDownText)
                setSpan(boldStyle, boldStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            .let { SpannedString(it) }
    }

    private fun onFinishCountDown() {
        binding.resendInTv.hide()
        binding.resendCv.show()
        // The click listener is attached only once the timer finishes. It stays on the view while
        // the view is hidden during the next countdown.
        binding.resendCv.setOnClickListener {
            handleResendOTP()
        }
    }

    private fun handleResendOTP() {
        // The response is handled by the observers in observeGetOtp. The timer restarts at once
        // without waiting for that response; a throwableError later cancels it and shows resend
        // again.
        otpViewModel?.sendDataOtp(prefs?.getMsisdn().orEmpty())
        val msisdnHashed = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
        TrackingHelper.trackResendOtp(Utils.getDeviceId(this), msisdnHashed.orEmpty())
        loadStartTimer()
    }

    private fun handleValidateOTP(otpCode: String) {
        // When no FCM token is stored, a fetch is requested, but validation goes ahead without
        // waiting for it.
        if (prefs?.getFcmToken().isNullOrEmpty() || prefs?.getFcmToken().isNullOrEmpty()) {
            Utils.fetchFcmToken(this@OTPLoginActivity)
        }
        // The outcome comes back through the response, loading and messageError observers in
        // observerValidateOtp.
        otpLoginViewModel?.validateOtpCode(
            this,
            otpCode,
            Utils.getDeviceId(this),
        )
    }

    private fun initOnBackPressedHandler() {
        // The first press sets the flag and shows a toast, and the flag resets after 3000 ms. A
        // second press inside that window finishes the activity.
        addBackPressedAction {
            if (isPressedTwice) {
                finish()
            } else {
                isPressedTwice = true
                CoreUtils.showToast(
                    this,
                    getString(R.string.tekan_sekali_lagi_untuk_keluar)
                )
                UIHelper.countDownAction(backPressDuration) {
                    isPressedTwice = false
                }
            }
        }
    }

    private fun initSMSListener() {
        smsBroadcastReceiver.setListener(object : SmsBroadCastRecieverNew.SmsListener {
            override fun onSuccess(message: String) {
                // A non-blank SMS result is put into the field, which fires the text watcher, and
                // is validated at once without a button tap. Failure and timeout are ignored.
                if (message.isNotBlank()) {
                    binding.otpInput.setText(message)
                    handleValidateOTP(message)
                }
            }

            override fun onFailure() {

            }

            override fun onTimeOut() {
            }
        })
        // Registration comes after setListener, so no callback arrives without a listener.
        smsBroadcastReceiver.register(this)
    }

    private fun pageView(pageName: String) {
        // Whole seconds between now and the value elapsedMillis returns for the stored OTP time;
        // for example, a difference of 12500 ms reports "12".
        val duration =
            ((System.currentTimeMillis() - PriceFormatter.elapsedMillis(prefs?.getOtpTime())) / 1000)

        TrackingHelper.trackPageView(
            Consta.screenCategory,
            ConstaPageView.PAGE_GROUP,
            pageName,
            duration.toString(),
            Utils.getDeviceId(this),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
                .orEmpty()
        )
    }

    private fun observeDisclaimerCheck() {
        disclaimerViewModel?.response?.observe(this) { disclaimerCheck ->
            disclaimerCheck?.let {
                with(prefs) {
                    // A 200 status with non-empty data sets the flag to true, and a 404 sets it to
                    // false. Any other status leaves the stored flag as it was.
                    if (it.status_code == 200 && it.data.isNotEmpty()) {
                        this?.setDisclaimer(true)
                    } else if (it.status_code == 404) {
                        this?.setDisclaimer(false)
                    }
                }
            }
        }
    }

    private fun observeGetOtp() {
        otpViewModel?.apply {
            otpResponse.observe(this@OTPLoginActivity) { otpMessageResponse ->
                showDialogLoading(false)
            }
            loadingOtp.observe(this@OTPLoginActivity) { stateLoading ->
                showDialogLoading(stateLoading)
            }
            messageOtp.observe(this@OTPLoginActivity) { message ->
                binding.errorMessageTv.text = when {
                    // A null or blank message falls back to the generic cannot-process text.
                    message.isNullOrBlank() -> {
                        getString(R.string.can_not_proccess_dialog_message)
                    }

                    else -> {
                        message
                    }
                }
                binding.errorMessageTv.show()
            }
            errorOtpLogin.observe(this@OTPLoginActivity) { error ->
                TrackingHelper.trackError(
                    error.path,
                    error.code,
                    error.message
                )
            }
            throwableError.observe(this@OTPLoginActivity) { error ->
                countDownTimer?.cancel()
                onFinishCountDown()
            }

        }
    }

    private fun observerValidateOtp() {
        otpLoginViewModel?.apply {
            response.observe(this@OTPLoginActivity) {
                // Flags and the token are stored before navigating, so the next screen already
                // sees the logged-in state. The route depends on the stored disclaimer flag; if
                // the disclaimer check has not answered yet, whatever value was stored before is
                // used.
                setFlagging(it.token.orEmpty())
                if (PriceFormatter.isTrue(prefs?.isDisclaimer())) {
                    openHome()
                } else {
                    openLoginTnC()
                }
            }
            loading.observe(this@OTPLoginActivity) { stateLoading ->
                showDialogLoading(stateLoading)
                // The button is disabled while validation is in progress, which blocks repeated
                // submissions.
                binding.nextBtn.setEnable(!stateLoading)
            }
            messageError.observe(this@OTPLoginActivity) { errorLoading ->
                showDialogLoading(false)
                // The error state is reset before the OTP failure is tracked.
                trackErrorOTP()
                binding.errorMessageTv.apply {
                    text = errorLoading
                    show()
                }
            }
        }
    }

    private fun trackErrorOTP() {
        TrackingHelper.resetErrorState()
        val msisdnHashed = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
        TrackingHelper.trackErrorOtp(Utils.getDeviceId(this), msisdnHashed.orEmpty())
    }

    private fun openLoginTnC() {
        pageView(ConstaPageView.LOGIN_TNC)
        val allIntent = Intent(this, LoginTermConditionActivity::class.java).apply {
            // This activity is not finished here, so going back from the terms screen returns to
            // this screen.
            putExtra("is_next_page", true)
        }
        startActivity(allIntent)
    }

    private fun openHome() {
        pageView(ConstaPageView.getHome())
        startActivity(Intent(this, HomeActivity::class.java).apply {
            putExtra(AxisnetTag.Splash.value, true)
        })
        // finishAffinity closes this activity and those below it in the task, so back from home
        // does not return to login.
        finishAffinity()
    }

    private fun setFlagging(token: String) {
        prefs?.apply {
            // The token from the validation response is stored through setConstaL3Value, and login
            // time and origin flags are set along with it.
            setConstaL3Value(token)
            setLogin(true)
            setLastTimeLogin(System.currentTimeMillis())
            setFromLogin(true)
            setFromLoginLiveOn(true)
        }
        // Two fixed custom parameters are set on the ZalbetiaDigital SDK after a successful login.
        ZalbetiaDigital.setCustomParameter(MedalliaParams.keyOne, MedalliaParams.valueOne)
        ZalbetiaDigital.setCustomParameter(MedalliaParams.keyTwo, MedalliaParams.valueTwo)
    }

    private fun loadWindowDecoration() {
        // On API 30 and above the insets controller requests dark status-bar icons. On API 23 to
        // 29 the deprecated flag is used, and below 23 nothing changes. Assigning
        // systemUiVisibility replaces any flags set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsetsController = window.decorView.windowInsetsController
            windowInsetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    private fun onCheckLiveOnUser() {
        // The pop-up is shown only when LoginValidator allows it for the stored MSISDN.
        val isShowable = LoginValidator.isShowLiveOnPopUp(prefs?.getMsisdn().orEmpty())
        if (isShowable.not()) {
            return
        }

        showInfoDialog(
            title = LoginValidator.getLiveOnTitle(),
            description = LoginValidator.getLiveOnMessage(),
            icon = R.drawable.image_liveon_logo,
            buttonText = getString(R.string.action_ok_next)
        )
    }

    /**
     * The dialog is kept in infoDialog, and its primary button dismisses it with state loss
     * allowed. Exceptions thrown while creating or showing it are only printed, so the screen
     * keeps running without the dialog.
     */
    private fun showInfoDialog(title: String, description: String, icon: Int, buttonText: String?) {
        try {
            val dialog = CustomAlertDialog.newInstance(
                src = icon,
                strTitle = title,
                strDescription = description,
                strBtnPrimary = buttonText
            )
            dialog.apply {
                infoDialog = this
                setOnPrimaryBtnClickListener {
                    dismissAllowingStateLoss()
                }
                show(supportFragmentManager, OTPLoginActivity::class.java.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The resend lock lasts 60 seconds and is counted in one-second ticks.
         */
        private const val RESEND_TIMER_MILLIS: Long = 60_000
    }
}
