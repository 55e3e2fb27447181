/*
 * Runs the one-time-password login screen: the user enters a six-character code, and
 * OtpLoginViewModel validates it against the stored phone number and the device id. A countdown
 * from that view model's timer LiveData keeps the resend button disabled until it reaches null,
 * and a resend request goes through OtpViewModel. registerObserver routes every LiveData to the
 * views. After a successful login, the screen stores the session in prefs and opens either
 * HomeActivity or the disclaimer destination, depending on a flag that DisclaimerViewModel's
 * response keeps up to date. SMS listening starts in onStart and stops in onDestroyView, and an
 * auto-read code is validated without a button press.
 */
package com.dortedex.net.ui.splashLogin.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.startForResult
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.HelperConfig
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel
import com.dortedex.net.utility.UIHelper
import com.dynatrace.android.agent.Dynatrace
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.Properties
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import com.dortedex.net.databinding.FragmentOneTimePassBinding
import javax.inject.Inject
import zalbetia.ZalbetiaParams
import model.PaymentMethodResult
import analytics.AnalyticsTracker
import tracking.MedalliaTracker
import tracking.ScreenTracker
import validation.LoginValidator

/**
 * Every click listener is registered as this fragment, so all button handling goes through the
 * single onClick override below.
 */
class OneTimePassFragment : BaseBindingFragment<FragmentOneTimePassBinding>(FragmentOneTimePassBinding::inflate) {

    /**
     * The four injected fields are reassigned in initUI with directly constructed instances, and
     * those are the instances that the observers and the click handling use.
     */
    @Inject
    lateinit var vmOtpLogin: OtpLoginViewModel
    @Inject
    lateinit var vmOtp: OtpViewModel
    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var vmDisclaimer: DisclaimerViewModel

    private val gson = Gson()
    private val tag = this::class.java.simpleName

    /**
     * Length in milliseconds of the window in which a second back press leaves the screen.
     */
    private val timerDuration = 3000L
    /**
     * Set on the first back press and cleared by the countdown started in registerBackHandler.
     */
    private var backPressedOnce = false
    private var infoDialog: CustomAlertDialog? = null

    /**
     * Optional handler for results from activityResultLauncher; while it is null, a returned
     * result is dropped.
     */
    private var activityResultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * The launcher is registered while the fragment is being constructed, because the Activity
     * Result API only accepts a registration before the fragment reaches STARTED.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResultContract()
    ) { activityResultCallback?.invoke(it) }

    /**
     * Puts the resend area in its waiting state: the info text is hidden through alpha so it keeps
     * its layout space, and the button is disabled and restyled. For example, minutes 1 and
     * seconds 5 make tvTimer show "1:05".
     */
    private fun showResendTimer(minutes: Long, seconds: Long) {
        binding?.apply {
            tvResendInfo.alpha = 0f
            tvTimer.visibility = View.VISIBLE
            btnResend.isEnabled = false
            btnResend.setTextColor(resources.getColor(R.color.mercury))
            btnResend.isAllCaps = false
            // Resources.getFont exists only from API 26, so older devices keep the button's
            // current typeface.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                btnResend.setTypeface(resources.getFont(R.font.montserrat_medium), Typeface.NORMAL)
            }
            val formattedTime = String.format("%d:%02d", minutes, seconds)
            val timer = PaymentMethodResult(getString(R.string.lbl_resend_otp_timer))
            tvTimer.text = formattedTime
            btnResend.text = timer.getTimer()
        }
    }

    /**
     * Reverses showResendTimer and sets the click listener again so that a tap reaches onClick.
     */
    private fun enableResendButton() {
        binding?.apply {
            tvResendInfo.alpha = 1f
            tvTimer.visibility = View.GONE
            btnResend.isEnabled = true
            btnResend.setTextColor(resources.getColor(R.color.fire_engine_red))
            btnResend.isAllCaps = true
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                btnResend.setTypeface(resources.getFont(R.font.montserrat_bold), Typeface.BOLD)
            }
            btnResend.text = getString(R.string.select_resend_otp)
            btnResend.setOnClickListener(this@OneTimePassFragment)
        }
    }

    override fun setContentView(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Must run before registerObserver, which observes the view models created here;
     * firebaseHelper and appsFlayerHelper are inherited fields that are assigned here.
     */
    override fun initUI() {
        vmOtpLogin = OtpLoginViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireContext())
        vmOtp = OtpViewModel(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        appsFlayerHelper = AppsFlyerHelper(requireActivity().application)
        vmDisclaimer = DisclaimerViewModel(requireActivity().application)
    }

    override fun initListener() {
        binding?.toolbar?.btnBack?.setOnClickListener(this)
        binding?.btnResend?.setOnClickListener(this)
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.btnHelp?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        initUI()
        registerObserver()

        val action = Dynatrace.enterAction("Loading $tag")
        action?.reportEvent("Loading $tag event")

        firebaseHelper.logOtpPageOpen(requireActivity())

        // The result arrives in vmDisclaimer.response, which sets the disclaimer flag that the
        // login-success observer reads later.
        vmDisclaimer.checkDisclaimer(requireActivity(), 1)

        val phone = prefs.getMsisdn()
        // The phone number is normalized and hashed with a salt before it reaches analytics; a
        // missing number is hashed as an empty string.
        val encryptedPhone = CryptoTool.hashWithSalt(Utils.normalizeToLocal(phone ?: ""))
        firebaseHelper.logOtpPageView(
            requireActivity(),
            msisdn = encryptedPhone ?: ""
        )

        // Starting the countdown at once means the resend button is disabled when the screen first
        // appears.
        startResendTimer()

        binding?.btnSubmit?.isClickable = true
        binding?.pinOtp?.setAnimationEnable(true)
        binding?.pinOtp?.setInputType(InputType.TYPE_CLASS_TEXT)
        // The AllCaps filter turns typed letters into uppercase before they reach the text.
        binding?.pinOtp?.filters = arrayOf(InputFilter.AllCaps())

        binding?.toolbar?.tvTitle?.text = getString(R.string.enter_verification_code)

        bindOtpWatcher()

        val className = OneTimePassFragment::class.java.simpleName
        firebaseHelper.setCurrentScreen(
            requireActivity(),
            className
        )

        // Closes the user action opened at the start of this method, so the action spans the whole
        // setup.
        action?.leaveAction()

        // Registered after setup; the callback is bound to viewLifecycleOwner and is removed when
        // the view is destroyed.
        registerBackHandler()

        trackOtpScreen()

        showLiveOnPopup()
    }


    /**
     * Makes the user press back twice: the first press shows a toast and arms backPressedOnce, and
     * a second press within timerDuration pops the navigation back stack.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A second back press within the delay leaves the screen
                    if (backPressedOnce) {
                        NavHostFragment.findNavController(this@OneTimePassFragment).popBackStack()
                    } else {
                        backPressedOnce = true
                        showToast(
                            requireContext(),
                            getString(R.string.tekan_sekali_lagi_untuk_keluar)
                        )

                        // After 3000 ms the flag resets, and the next press counts as a first
                        // press again.
                        UIHelper.countDownAction(timerDuration) {
                            backPressedOnce = false
                        }
                    }
                }
            }
        )
    }

    /**
     * Enables submit only when the trimmed code has at least six characters; for example, "12345 "
     * trims to length 5 and keeps submit disabled. Any edit also clears the error colour and hides
     * the error views that the messageError observer shows.
     */
    private fun bindOtpWatcher() {
        binding?.let {
            it.pinOtp.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    it.btnSubmit.isEnabled = (it.pinOtp.text?.trim()?.length ?: 0) >= 6

                    it.pinOtp.setTextColor(resources.getColor(R.color.raven))
                    it.errorIndicator.visibility = View.GONE
                    it.tvErrorMessage.visibility = View.GONE
                }

                // Repeats the length check once the edit has been applied.
                override fun afterTextChanged(s: Editable?) {
                    it.btnSubmit.isEnabled = (it.pinOtp.text?.trim()?.length ?: 0) >= 6
                }
            })
        }
    }

    /**
     * Shows the popup only when LoginValidator accepts the stored number; a missing number is
     * passed as an empty string.
     */
    private fun showLiveOnPopup() {
        if (!LoginValidator.isShowLiveOnPopUp(prefs.getMsisdn() ?: "")) return
        showInfoDialog(
            LoginValidator.getLiveOnTitle(),
            LoginValidator.getLiveOnMessage(),
            R.drawable.ic_liveon_active,
            getString(R.string.action_ok_next)
        )
    }

    private fun trackOtpScreen() {
        val screenName = "OTPScreen"

        ScreenTracker.trackScreen(screenName)
    }

    /**
     * The duration parameter is the number of whole seconds since prefs.getOtpTime(); for example,
     * a gap of 12,500 ms is sent as "12" because integer division truncates.
     */
    private fun sendFirebasePageView(page: String, activity: Activity, context: Context) {
        firebaseHelper.logPageView(
            Consta.pageViewEvent,
            ConstaPageView.pageViewKey,
            page,
            (((System.currentTimeMillis() - prefs.getOtpTime()) / 1000).toString()),
            activity,
            context
        )
    }

    /**
     * Sends an empty login property and status false; it is called from the messageError observer.
     */
    private fun sendLoginSuccessEvent() {
        val properties = Properties().apply {
            addAttribute(HelperConfig.loginPropertyKey, "")
            addAttribute("status", false)
        }

        AnalyticsTracker.trackEvent("Login - Success", properties)
    }

    private fun sendGoalZalbetiaDxa(id: String) {
        MedalliaTracker.sendGoal(id)
    }

    /**
     * Only asks the view model to start counting; each tick returns through the timer observer.
     */
    @SuppressLint("ResourceAsColor")
    private fun startResendTimer() {
        vmOtpLogin.startTimer()
    }

    /**
     * handleErrorCode runs before the text is set; a blank formatted message leaves the previous
     * error text in place.
     */
    private fun showOtpError(message: String, errorCode: Int) {
        val strPhone = prefs.getMsisdn()
        val errorMessage = LoginValidator.formattedOTPErrorMessage(strPhone ?: "", message, errorCode)
        handleErrorCode(errorCode)
        if (errorMessage.isNotBlank()) {
            binding?.tvErrorMessage?.text = errorMessage
        }
    }


    override fun onClick(v: View?) {
        when (v) {
            binding?.btnSubmit -> {
                try {
                    // Repeats the watcher's length rule as a guard, because the button's clickable
                    // state is also changed by the loading and otp observers.
                    val isValid = (binding?.pinOtp?.text?.trim()?.length ?: 0) >= 6
                    if (!isValid) {
                        Utils.showErrorDialog(requireContext(), getString(R.string.ada_gangguan_lbl), getString(R.string.otp_kurang), resources.getResourceEntryName(R.drawable.graphic_warning))

                        val phone = prefs.getMsisdn()
                        val encryptedPhone = CryptoTool.hashWithSalt(Utils.normalizeToLocal(phone ?: ""))
                        firebaseHelper.logInvalidOtp(
                            requireActivity(),
                            msisdn = encryptedPhone ?: ""
                        )

                        appsFlayerHelper.trackInvalidOtp()
                        return
                    } else {
                        // Sends only the first six trimmed characters; for example, "ABC1234"
                        // becomes "ABC123". subSequence cannot go out of range here because
                        // isValid already guaranteed at least six characters.
                        val otp = binding?.pinOtp?.text?.trim()?.subSequence(0, 6)?.toString() ?: ""

                        // Starts fetching an FCM token when none is stored; validation is
                        // requested without waiting for that fetch.
                        if (prefs.getFcmToken().isNullOrEmpty()) {
                            Utils.fetchFcmToken(requireContext())
                        }

                        vmOtpLogin.validateOtpCode(
                            requireActivity(),
                            otp,
                            Utils.getDeviceId(requireActivity())
                        )
                    }
                } catch (it: IllegalArgumentException) {
                    it.printStackTrace()
                }
            }

            binding?.btnResend -> {
                // The request is sent only when a number is stored, but the countdown restarts
                // either way.
                prefs.getMsisdn()?.let { vmOtp.sendDataOtp(it) }
                startResendTimer()

                val phone = prefs.getMsisdn()
                val encryptedPhone = CryptoTool.hashWithSalt(Utils.normalizeToLocal(phone ?: ""))
                firebaseHelper.logResendOtp(
                    requireActivity(),
                    msisdn = encryptedPhone ?: ""
                )

                appsFlayerHelper.trackResendOtp()

                sendGoalZalbetiaDxa("login_retry_otp")
            }

            binding?.btnHelp -> {
                val action = Dynatrace.enterAction("Touch On BANTUAN $tag")
                action?.reportEvent("Touch On BANTUAN $tag event")

                val intent = Intent(context, HelpActivity::class.java)
                startActivity(intent)

                val phone = prefs.getMsisdn()
                val encryptedPhone = CryptoTool.hashWithSalt(Utils.normalizeToLocal(phone ?: "") ?: "")
                firebaseHelper.logHelpClick(
                    requireActivity(),
                    msisdn = encryptedPhone ?: ""
                )

                // Logs the help page view, with the seconds elapsed since the stored OTP time.
                sendFirebasePageView(ConstaPageView.helpPage, requireActivity(), requireContext())

                action?.leaveAction()
            }

            // Unlike the system back handler, the toolbar back button pops the stack at once,
            // without the double-press check.
            binding?.toolbar?.btnBack -> {
                NavHostFragment.findNavController(this@OneTimePassFragment).popBackStack()
            }
        }
    }


    /**
     * Error code 307 launches startForResult with this fragment's launcher; every other code does
     * nothing here.
     */
    private fun handleErrorCode(errorCode: Int) {
        when (errorCode) {
            307 -> {
                startForResult(launcher = activityResultLauncher)
            }
        }
    }

    /**
     * Shows the auto-read code only when it has exactly six characters and clears the field
     * otherwise; the otp observer still validates the code in both cases.
     */
    private fun setOtpText(otp: String) {
        if (otp.length == 6) binding?.pinOtp?.setText(otp) else binding?.pinOtp?.setText("")
    }

    private fun registerObserver() {
        vmOtpLogin.apply {
            // While a validation is loading, submit stops taking clicks, so one code cannot be
            // sent twice at once.
            loading.observe(viewLifecycleOwner) {
                if (it) {
                    showDialogLoading(true)
                    binding?.btnSubmit?.isClickable = false
                }
                else {
                    showDialogLoading(false)
                    binding?.btnSubmit?.isClickable = true
                }
            }

            // On success, the token and the login flags and timestamp are saved first, so the next
            // screen finds the session already stored.
            response.observe(viewLifecycleOwner) {
                prefs.setConstaL3Value(it.token)

                prefs.setLogin(true)
                prefs.setLastTimeLogin(System.currentTimeMillis())
                prefs.setFromLogin(true)
                prefs.setFromLoginLiveOn(true)

                ZalbetiaDigital.setCustomParameter(ZalbetiaParams.CUSER_ID, ZalbetiaParams.getUserId())
                ZalbetiaDigital.setCustomParameter(ZalbetiaParams.DXA_NUMBER, ZalbetiaParams.getDxaNumber())

                sendGoalZalbetiaDxa("login_submit_otp_success")

                // When a disclaimer is already on record, HomeActivity starts with the Splash
                // extra and this activity finishes, so back cannot return to the OTP screen;
                // otherwise the flow continues to the disclaimer destination.
                if (prefs.isDisclaimer()) {
                    val intent = Intent(context, HomeActivity::class.java).apply {
                        putExtra(AxisnetTag.Splash.value, true)
                    }
                    startActivity(intent)
                    requireActivity().finish()
                    sendFirebasePageView(ConstaPageView.getHome(), requireActivity(), requireContext())
                } else {
                    NavHostFragment.findNavController(this@OneTimePassFragment).navigate(R.id.action_to_disclaimer)
                    sendFirebasePageView(ConstaPageView.disclaimerPage, requireActivity(), requireContext())
                }

            }

            // A null value means the countdown has ended. Any other value is a number of seconds
            // split into minutes and seconds, so 125 shows as 2:05.
            timer.observe(viewLifecycleOwner) {
                if (it == null) {
                    enableResendButton()
                } else {
                    val minutes = timer.value!! / 60
                    val seconds = timer.value!! % 60

                    showResendTimer(minutes, seconds)
                }

            }

            // Marks a failed validation: it hides the loading dialog, colours the code red and
            // shows the error views until the next edit clears them in the watcher.
            messageError.observe(viewLifecycleOwner) {
                showDialogLoading(false)
                binding?.pinOtp?.setTextColor(resources.getColor(R.color.ou_crimson))
                binding?.errorIndicator?.visibility = View.VISIBLE
                binding?.tvErrorMessage?.visibility = View.VISIBLE
                showOtpError(it ?: "", errorCode)
                sendLoginSuccessEvent()
                sendGoalZalbetiaDxa("login_submit_otp_failed")
            }

            throwableError.observe(viewLifecycleOwner) {

            }

            // A code read from an SMS dims submit and is validated at once, without a button
            // press.
            otp.observe(viewLifecycleOwner) {
                binding?.let { b -> b.btnSubmit.isClickable = false }
                binding?.let { b -> b.btnSubmit.alpha = 0.5f }

                setOtpText(it)
                vmOtpLogin.validateOtpCode(
                    requireActivity(),
                    it,
                    Utils.getDeviceId(requireActivity())
                )
            }
        }

        // The resend request has its own loading state, and a failed resend enables the button
        // again so the user can retry before the countdown ends.
        vmOtp.apply {
            loadingOtp.observe(viewLifecycleOwner) {
                showDialogLoading(it)
            }

            throwableError.observe(viewLifecycleOwner) {
                enableResendButton()
            }
        }

        vmDisclaimer.apply {
            response.observe(viewLifecycleOwner) {
                // Status 200 with data sets the disclaimer flag to true and 404 sets it to false;
                // any other response leaves the stored flag unchanged.
                if (it.getStatus_code() == 200 && it.getData().isNotEmpty()) {
                    vmDisclaimer.prefs.setDisclaimer(true)
                } else if (it.getStatus_code() == 404) {
                    vmDisclaimer.prefs.setDisclaimer(false)
                }
            }

            throwable.observe(viewLifecycleOwner) {
                showDialogLoading(false)
            }
        }
    }

    override fun onDestroyView() {
        try {
            // SMS listening stops before super.onDestroyView, and any exception is printed rather
            // than thrown.
            vmOtpLogin.unRegSMS(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Saves the pause time in prefs under AxisnetTag.Otp.value on every pause.
        prefs.putLongByName(AxisnetTag.Otp.value, System.currentTimeMillis())
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Listening starts on each onStart, and exceptions are printed rather than thrown.
            vmOtpLogin.listenSms(requireContext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds and shows a one-button dialog whose button dismisses it with state loss allowed; the
     * dialog is kept in infoDialog, and failures while showing it are printed and swallowed.
     */
    private fun showInfoDialog(title: String, message: String, drawable: Int, buttonPrimaryTxt: String) {
        try {
            val dialog = CustomAlertDialog.newInstance(
                src = drawable,
                strTitle = title,
                strDescription = message,
                strBtnPrimary = buttonPrimaryTxt
            )

            dialog.setOnPrimaryBtnClickListener {
                dialog.dismissAllowingStateLoss()
            }

            infoDialog = dialog

            dialog.show(requireActivity().supportFragmentManager, OneTimePassFragment::class.java.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
