/*
 * Runs the phone-number login screen: it checks the entered number, asks the server to send a
 * one-time code, and routes the user by the reply. render first shows the layout, then builds the
 * view models and helpers, checks the permission and the remote app version, records tracking and
 * subscribes to view-model output before wiring the views. A valid number is saved to prefs and
 * passed to OtpViewModel; its LiveData outputs come back through observerOtpModel, which either
 * opens OTPLoginActivity or shows a dialog. The permission flow loops through
 * showDialogPermission, requestPermission and the settings launcher until the permission is
 * granted.
 */
package com.dortedex.net.features.login.ui.activities

import analytics.TrackerHelper
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import com.dortedex.core.enums.ButtonSize
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.brandporta.dialog.OnTrialXlDialog
import com.dortedex.net.features.home.enums.GraceEnum
import com.dortedex.net.features.registrations.views.NumberFieldCv
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel
import com.dynatrace.android.agent.Dynatrace
import com.google.firebase.crashlytics.FirebaseCrashlytics
import permission.ContactPermissionChecker
import com.dortedex.net.databinding.ActivityLoginAuthBinding
import com.dortedex.net.databinding.DialogForceUpdateBinding
import com.dortedex.net.databinding.DialogTwoButtonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tracking.MedalliaTracker
import tracking.ScreenTracker
import navigation.startDestination
import permission.PermissionChecker
import app.util2.openAppSettings
import app.util2.openUrl
import analytics.AnalyticsTracker
import app.model2.ApplicationUpdateModel
import dateformat.DateFormatHelper
import validation.LoginValidator

class LoginAuthActivity : CoreActivity() {
    /**
     * Inflated on first access; render calls setContentView(binding.root) before any other step
     * reads a view from it.
     */
    private val binding: ActivityLoginAuthBinding by lazy { ActivityLoginAuthBinding.inflate(layoutInflater) }
    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Whatever the settings screen returns, the permission
     * check runs again.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadCheckPhoneAndLocationPermission() }

    /**
     * These five fields stay null until initInjection runs, so every use goes through ?. and does
     * nothing if called earlier.
     */
    private var forgotMsisdnViewModel: ForgotMsisdnViewModel? = null
    private var appsFlayerHelper: AppsFlyerHelper? = null
    private var firebaseHelper: FirebaseHelper? = null
    private var otpViewModel: OtpViewModel? = null
    private var prefs: SharedPreferencesHelper? = null

    /**
     * Simple class name, used in the Dynatrace action and event names and as the expired dialog's
     * fragment tag.
     */
    private val tag = LoginAuthActivity::class.java.simpleName

    /**
     * The order matters: initInjection must come before initService and initTracker, because
     * loadCheckAppVersion and initTracker read prefs. With prefs still null, the version check
     * would see an empty version and skip the update dialog.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        initInjection()
        initService()
        initTracker()
        initObserver()
        initView()
    }

    private fun handleHelpClick() {
        // The Bantuan action wraps the event, the navigation to HelpActivity and the hashed number
        // tracking. It is closed with leaveAction only if enterAction returned a non-null action.
        Dynatrace.enterAction("Touch On Bantuan $tag")
            .also { trace ->
                trace?.reportEvent("Touch On Bantuan $tag event")
                startActivity(Intent(this, HelpActivity::class.java))
                TrackerHelper.trackHelpClick(
                    Utils.getNumberType(this),
                    CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
                        .orEmpty()
                )
                trace?.leaveAction()
            }
    }

    private fun handleLoginClick() {
        handleSendOtp(binding.collectionFlatsendValueWorkflow.getText())
    }

    /**
     * Handles three cases in order: canLogin true wins over any type. Otherwise a TRIAL or
     * MIGRATED_FROM_AXIS_TO_XL type chooses a dialog. Any other reply does nothing, so the user
     * stays on this screen.
     */
    private fun handleNavigation(response: OtpResponse) {
        if (response.canLogin == true) {
            startActivity(Intent(this, OTPLoginActivity::class.java))
        } else if (response.type == OtpResponse.Type.TRIAL.value) {
            return showOnTrialXlDialog(
                icon = response.icon.orEmpty(),
                title = response.title.orEmpty(),
                description = response.description.orEmpty(),
                countdown = response.formatted?.countdown.orEmpty()
            )
        } else if (response.type == OtpResponse.Type.MIGRATED_FROM_AXIS_TO_XL.value) {
            return showAxisNumberUnregisteredDialog(
                icon = response.icon.orEmpty(),
                title = response.title.orEmpty(),
                description = response.description.orEmpty(),
            )
        }
    }

    private fun handleRegisterClick() {
        // The registration destination is opened before the page view is recorded. pageView reads
        // prefs, so it still uses the stored login time and number.
        Dynatrace.enterAction("Touch On BELI SEKARANG $tag")
            .also { trace ->
                trace?.reportEvent("Touch On BELI SEKARANG $tag event")
                startDestination(compass.openRegistrationService())
                pageView(ConstaPageView.getLogin(), ConstaPageView.getRegisterAction())
                TrackerHelper.trackRegisterClick()
                trace?.leaveAction()
            }
    }

    /**
     * The login click is tracked whether or not the number is valid. Only a valid number is stored
     * with setMsisdn, then sent for a code and tracked. An invalid one puts an error on the input
     * field instead.
     */
    private fun handleSendOtp(phoneNumber: String) {
        val isMsIsdnValid = LoginValidator.isCanSendOTP(phoneNumber)

        TrackerHelper.trackLoginClick()

        if (isMsIsdnValid) {
            prefs?.setMsisdn(phoneNumber)
            otpViewModel?.sendDataOtp(phoneNumber)
            trackValidPhoneNumber(phoneNumber)
        } else {
            binding.collectionFlatsendValueWorkflow.setError(getString(R.string.home_page_sim_number_invalid))
            TrackerHelper.trackInvalidPhoneNumber()
        }
    }

    /**
     * Builds a new instance of each view model and helper each time it runs. Both view models take
     * the application, not the activity.
     */
    private fun initInjection() {
        forgotMsisdnViewModel = ForgotMsisdnViewModel(application)
        otpViewModel = OtpViewModel(application)
        prefs = SharedPreferencesHelper(this)
        appsFlayerHelper = AppsFlyerHelper(application)
        firebaseHelper = FirebaseHelper(application)
    }

    /**
     * Must run after initInjection; if either view model is null, its observers are not attached.
     */
    private fun initObserver() {
        otpViewModel?.let { observerOtpModel(it) }
        forgotMsisdnViewModel?.let { observerForgotMsisdn(it) }
    }

    private fun initService() {
        loadCheckPhoneAndLocationPermission()
        loadCheckAppVersion()
    }

    private fun initTracker() {
        // Reports device model, OS release and device id, then the landing page view. It also
        // saves the device info into prefs, so it depends on initInjection having run first.
        Dynatrace.enterAction("Loading $tag").also { trace ->
            trace?.reportEvent("Loading $tag event")
            MoeUserAttributes.trackDeviceInfo(
                "${Build.MANUFACTURER} ${Build.MODEL}", Build.VERSION.RELEASE
            )
            MoeUserAttributes.trackDeviceId(Utils.getDeviceId(this))
            pageView(ConstaPageView.getLandingPage(), ConstaPageView.getViewAction())
            TrackerHelper.trackScreenView(getString(R.string.home))
            prefs?.setDeviceInfo(Utils.getDeviceInfo(this, this))
            ScreenTracker.trackScreen("LoginScreen")
            trace?.leaveAction()
        }
    }

    /**
     * Runs last in render, after the observers are attached. A text change that triggers
     * doAfterTextChange therefore finds the login button already configured.
     */
    private fun initView() {
        loadWindowDecoration()
        loadHelpChipView()
        loadLoginBtnView()
        loadTnCTextView()
        loadInputNumberView()
        loadBannerRegisterView()
    }

    private fun loadBannerRegisterView() {
        binding.carouselFixedRegister.setOnItemListener { handleRegisterClick() }
    }

    /**
     * If the remote app_update object or the stored version is missing or blank, no dialog is
     * shown. Equal versions give only zero comparisons, so firstOrNull returns null and isOlder is
     * false. Example: a stored "4.12" against "4.12.1" pads index 2 with 0, and 0 < 1 makes it
     * older.
     */
    private fun loadCheckAppVersion() = RemoteConfig.getObjectByClass(
        "app_update", ApplicationUpdateModel::class.java
    )?.let { response ->
        prefs?.getCurrentVersion().orEmpty().let { appVersion ->
            if (appVersion.isNotBlank()) {
                // the stored version may carry a suffix after '_', which is ignored
                val currentVersionApp = appVersion.substringBefore('_').split('.').map { PriceFormatter.intOrZero(it) }
                // Compared part by part with the remote version: a stored "4.12.0_beta" is lower
                // than "4.13.0" (12 < 13), which triggers the dialog. Text that doesn't parse counts as 0.
                val latestVersionApp = response.currentVersion.split('.').map { PriceFormatter.intOrZero(it) }
                val isOlder = (0 until maxOf(currentVersionApp.size, latestVersionApp.size))
                    .map { currentVersionApp.getOrElse(it) { 0 }.compareTo(latestVersionApp.getOrElse(it) { 0 }) }
                    .firstOrNull { it != 0 }?.let { it < 0 } ?: false

                // Both branches show the update dialog. Together they show it whenever the stored
                // number is lower and either update_required or update is set; only an update that
                // isn't required can be put off. With neither flag set, no dialog appears.
                if (isOlder && (response.updateRequired && !response.update || response.updateRequired && response.update)) {
                    showDialogForceUpdate(
                        response.title, response.description, response.url
                    )
                } else if (isOlder && !response.updateRequired && response.update) {
                    showDialogForceUpdate(
                        response.title, response.description, response.url, optional = true
                    )
                }
            }
        }
    } ?: Unit


    /**
     * With the permission, SIM details go to MoEngage. Without it, the explanation dialog is
     * shown, and its button leads to requestPermission.
     */
    private fun loadCheckPhoneAndLocationPermission() =
        when (ContactPermissionChecker.getInstance().hasPermission(this)) {
            true -> setMoEngageAttributes()
            false -> showDialogPermission()
        }

    private fun loadHelpChipView() {
        binding.helpHelp.setOnClickListener { handleHelpClick() }
    }

    private fun loadInputNumberView() {
        // Sets the field's length limit from LoginValidator. After each edit the login button is
        // turned on or off by isLoginButtonEnable. The button's state before the first edit is not
        // set here.
        val maxLength = LoginValidator.getMaxPhoneNumberChars()
        binding.collectionFlatsendValueWorkflow.apply {
            doAfterTextChange { editable ->
                binding.loginBtnCv.setEnable(
                    LoginValidator.isLoginButtonEnable(editable.toString())
                )
            }
            setMaxLength(maxLength)
            // Focuses the number field and asks for the soft keyboard with SHOW_IMPLICIT, so the
            // user can type straight away.
            requestFocusAndShowKeyboard(this)
            maskingPiiData()
        }
    }

    private fun loadLoginBtnView() {
        binding.loginBtnCv.configure(
            text = getString(R.string.action_login),
            size = ButtonSize.DEFAULT,
            onClick = { handleLoginClick() },
        )
    }

    private fun loadTnCTextView() {
        // Makes the text_span_tnc_login part of the full TnC string clickable. findTextRange gives
        // its start and end offsets, which become the span bounds; the span is exclusive at both
        // ends.
        val fullText = getString(R.string.text_tnc_login)
        val spannableString = SpannableString(fullText)

        Utils().findTextRange(
            fullText,
            getString(R.string.text_span_tnc_login)
        ).also { result ->
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Redraws the link text after the tap, then opens the terms screen.
                        view.invalidate()
                        openLoginTnC()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Drawn in blue with the semi-bold font; the default underline from
                        // ClickableSpan is left as is.
                        ds.color = ContextCompat.getColor(this@LoginAuthActivity, R.color.blue)
                        ds.typeface = ResourcesCompat.getFont(
                            this@LoginAuthActivity, R.font.open_sans_semi_bold
                        )
                    }
                },
                PriceFormatter.intOrZero(result?.first),
                PriceFormatter.intOrZero(result?.second),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.navigationtabsTABText.also { view ->
            view.text = spannableString
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun loadWindowDecoration() {
        // The layout draws edge to edge behind the system bars; insets must be handled by the
        // views themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun maskingPiiData() {
        // Masking is skipped when Zalbetia is disabled. Failures while masking are only logged and
        // don't stop the input setup.
        if (!MedalliaTracker.isEnabled()) {
            return
        }
        try {
            MedalliaTracker.maskViews(this, listOf(binding.collectionFlatsendValueWorkflow))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-blank payload is decrypted with the AxisnetHelpers salt key. Its local form goes into
     * the input field, and the same number is hashed for tracking. If decryption gives null, the
     * hash and fallback use the R.string._0 text instead.
     */
    private fun observerForgotMsisdn(model: ForgotMsisdnViewModel) {
        model.responseForgotMsisdn.observe(this, Observer {
            if (it.data.isNotBlank()) {
                val crypt = AxisnetHelpers()
                val data = CryptoTool.decryptWithKey(it.data, crypt.getSaltKey())
                binding.collectionFlatsendValueWorkflow.setText(
                    Utils.normalizeToLocal(data.orEmpty()).orEmpty()
                )

                TrackerHelper.trackForgotMsisdn(
                    Utils.getNumberType(this),
                    CryptoTool.hashWithSalt(data ?: getString(R.string._0)) ?: getString(R.string._0),
                    DateFormatHelper.getTimestamp().toString(),
                    Utils.normalizeToLocal(data.orEmpty()).orEmpty(),
                    Utils.getCurrentDateTime("yyyy-MM-dd").orEmpty(),
                    Utils.getCurrentDateTime("HH:mm:ss").orEmpty(),
                    Utils.getConnectionTypeName(this)
                )
            }

        })

        model.loadingForgotMsisdn.observe(this, Observer {
            // The loading dialog follows the loading flag, shown or hidden for each value posted.
            showDialogLoading(it)
        })

        model.throwableForgotMsisdn.observe(this, Observer {
            try {
                // Any error from the lookup shows the "number not found" dialog. The drawable's
                // entry name is passed as the image argument, and a failure while building the
                // dialog is only printed.
                this.showCustomDialogTwoButton(
                    this,
                    this.getString(R.string.number_not_found),
                    this.getString(R.string.check_your_number),
                    this.resources
                        .getResourceEntryName(R.drawable.graphic_sim_error)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private fun observerOtpModel(model: OtpViewModel) {
        // The loading dialog is hidden before navigating, so it is not left on screen under the
        // next activity or dialog.
        model.otpResponse.observe(this) {
            showDialogLoading(false)
            handleNavigation(it)
        }

        model.loadingOtp.observe(this, Observer {
            showDialogLoading(it)
        })

        model.messageOtp.observe(this, Observer {
            // A null or blank message is replaced by the generic response_error text; any other
            // message is shown as is.
            binding.collectionFlatsendValueWorkflow.setError(
                when {
                    it.isNullOrBlank() -> getString(R.string.response_error)
                    else -> it
                }
            )
        })

        model.errorOtpLogin.observe(this) {
            // Only a 403 error opens the expired dialog, but every error is reported to
            // trackOtpError with its path, code and message.
            if (it.code == FORBIDDEN_CODE) {
                showExpiredDialog()
            }

            TrackerHelper.trackOtpError(it.path, it.code, it.message)
        }
    }

    private fun openLoginTnC() {
        Intent(this, LoginTermConditionActivity::class.java).also {
            // is_next_page is set to false for the terms screen opened from this login page.
            it.putExtra("is_next_page", false)
            this.startActivity(it)
        }
    }

    private fun pageView(category: String, action: String) {
        // Seconds since the login time stored in prefs, using integer division. For example, 90500
        // ms elapsed gives 90.
        val sec: Long = (System.currentTimeMillis() - PriceFormatter.longOrZero(prefs?.getLoginTime())) / 1000
        // The screen name is always the login page. category and action vary by caller: landing
        // view, register action or login view.
        TrackerHelper.trackPageView(
            screenName = ConstaPageView.getLogin(),
            category = category,
            action = action,
            timeSpentOnScreen = sec.toString(),
            numberType = Utils.getNumberType(this),
            msisdnBlurred = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty()))
                .orEmpty()
        )
    }

    private fun requestFocusAndShowKeyboard(cv: NumberFieldCv) {
        cv.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            cv,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * A grant sends the SIM attributes. A rationale flag of true opens app settings through
     * launcher, whose result runs the check again. A denial, or a null flag, shows the explanation
     * dialog again.
     */
    private fun requestPermission() {
        PermissionChecker.requestPermissions(this) { isGranted: Boolean, shouldShowPermissionRationale: Boolean? ->
            when {
                isGranted -> setMoEngageAttributes()
                shouldShowPermissionRationale == true -> openAppSettings(
                    launcher
                )

                else -> showDialogPermission()
            }
        }
    }

    private fun setMoEngageAttributes() {
        // A safe cast is used here: if the telephony service is missing, every field is sent as an
        // empty string. Only the first phone number returned is used.
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simCardName = tm?.simOperatorName ?: ""
        val carrierName = tm?.let { Utils.getOperatorName(it) } ?: ""
        val phoneNumber = tm?.let { Utils.getPhoneNumbers(this, it)?.firstOrNull() }
        MoeUserAttributes.trackSimInfo(phoneNumber ?: "", carrierName, simCardName)
    }

    private fun showAxisNumberUnregisteredDialog(
        icon: String,
        title: String,
        description: String,
    ) {
        // The same OK text is shown on the button and recorded with the primary-click event.
        val button1Text = getString(R.string.oke)

        CustomAlertDialog.newInstance(
            srcUrl = icon,
            strTitle = title,
            strDescription = description,
            strBtnPrimary = button1Text,
        ).apply {
            setOnPrimaryBtnClickListener {
                AnalyticsTracker.trackPrimaryButtonPopupClick(title, button1Text)
                dismissAllowingStateLoss()
            }
            // The secondary button and a cancel both record the same cancel event. Only the button
            // calls dismissAllowingStateLoss itself.
            setOnSecondaryBtnClickListener {
                AnalyticsTracker.trackCancelPopupClick(title)
                dismissAllowingStateLoss()
            }
            setOnCancelListener {
                AnalyticsTracker.trackCancelPopupClick(title)
            }
        }.also { customAlertDialog ->
            customAlertDialog.show(supportFragmentManager, LoginAuthActivity::class.java.name)
        }
    }

    /**
     * errorCode and errorInfo fill the title and message. imageUrl is passed to
     * loadImageWithProgress. The dialog can't be cancelled, so only OK or the close icon dismisses
     * it.
     */
    private fun showCustomDialogTwoButton(
        context: Context,
        errorCode: String,
        errorInfo: String,
        imageUrl: String,
    ) {
        val dialog = Dialog(context)
        val dialogBinding = DialogTwoButtonBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.txtErrorCode.text = errorCode
        dialogBinding.txtErrorMessage.text = errorInfo
        Utils.loadImageWithProgress(dialogBinding.imgIconDialog, imageUrl)

        dialogBinding.btnOk.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.icClose.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.btnOk.text = getString(R.string.login_ok_text)

        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * When optional is false, both cancelling and the close button are disabled. The dialog fills
     * the window over a transparent background, and the force-update event is tracked every time
     * it is shown.
     */
    private fun showDialogForceUpdate(
        title: String, description: String, urlPlayStore: String, optional: Boolean = false,
    ) {
        val dialog = Dialog(this)
        val dialogBinding = DialogForceUpdateBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // A required update can't be cancelled and its close button is hidden. The only way out is
        // OK, which opens the store URL and finishes this activity. An optional one can be put off.
        dialog.setCancelable(optional)
        dialogBinding.btnCloseHide.visibility = if (optional) View.VISIBLE else View.GONE
        dialogBinding.btnCloseHide.setOnClickListener { dialog.dismiss() }

        with(dialogBinding) {
            txtTitle.text = title
            txtDesc.text = description

            btnOk.setOnClickListener {
                // Opens urlPlayStore with ACTION_VIEW, then finishes this activity, so returning
                // from the store does not bring the login screen back.
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlPlayStore))
                this@LoginAuthActivity.startActivity(playStoreIntent)
                this@LoginAuthActivity.finish()
                dialog.dismiss()
            }
        }

        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.show()

        TrackerHelper.trackForceUpdateDialog(
            Utils.getNumberType(this),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn().orEmpty())).orEmpty()
        )
    }

    private fun showDialogPermission() {
        // Inflated against the content view only to get layout parameters; attachToRoot is false,
        // so the AlertDialog adds the view itself.
        val view = LayoutInflater.from(this).inflate(
            R.layout.dialog_global_cv, window.decorView.findViewById(android.R.id.content), false
        )

        val builder = AlertDialog.Builder(this).apply {
            setView(view)
        }

        val alertDialog = builder.create()

        // The dialog is dismissed before the request, so the system permission prompt is not
        // stacked under it.
        view.findViewById<Button>(R.id.BtnGlobal).setOnClickListener {
            alertDialog.dismiss()
            requestPermission()
        }

        alertDialog.show()
    }

    /**
     * Opened for a 403 OTP error. OK records a "Positive" click, opens GraceEnum.EXPIRED's URL and
     * dismisses; a cancel records "Dismiss". Any exception while showing is printed and ignored.
     */
    private fun showExpiredDialog() {
        try {
            CustomAlertDialog.newInstance(
                src = R.drawable.img_lisa_blink5,
                strTitle = getString(R.string.title_grace_expired),
                strDescription = getString(R.string.message_dialog_expired_login_attempt_warning),
                strBtnPrimary = getString(R.string.oke_text),
            ).apply {
                setOnPrimaryBtnClickListener {
                    TrackerHelper.trackExpiredDialogClick(
                        getString(R.string.title_grace_expired), "Positive"
                    )
                    this@LoginAuthActivity.openUrl(GraceEnum.EXPIRED.url.orEmpty())
                    dismissAllowingStateLoss()
                }

                setOnCancelListener {
                    TrackerHelper.trackExpiredDialogClick(
                        getString(R.string.title_grace_expired), "Dismiss"
                    )
                }
            }.also { customAlertDialog ->
                customAlertDialog.show(this.supportFragmentManager, this.tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown as a DialogFragment with the class name as its tag. The countdown text is the
     * formatted value from the OTP reply.
     */
    private fun showOnTrialXlDialog(
        icon: String,
        title: String,
        description: String,
        countdown: String,
    ) {
        OnTrialXlDialog.newInstance(
            icon,
            title,
            description,
            countdown
        ).also { dialog ->
            dialog.show(supportFragmentManager, LoginAuthActivity::class.java.name)
        }
    }

    /**
     * Runs only after LoginValidator accepts the number. It sets the Crashlytics user, Firebase
     * user properties and the AppsFlyer login and customer id, then records a login page view.
     */
    private fun trackValidPhoneNumber(phoneNumber: String) {
        FirebaseCrashlytics.getInstance().setUserId(CryptoTool.hashWithSalt(phoneNumber).orEmpty())
        firebaseHelper?.setUserProperties(
            Utils.getAppVersionName(applicationContext),
            Utils.getOsVersionName(),
            Utils.deviceModel()
        )

        appsFlayerHelper?.trackLogin(phoneNumber, true)
        appsFlayerHelper?.setCustomerUserId(phoneNumber)

        FirebaseCrashlytics.getInstance().setUserId(phoneNumber)

        pageView(
            category = ConstaPageView.getLogin(),
            action = ConstaPageView.getViewAction()
        )

        // The normalized number is Base64-encoded for trackValidPhoneNumber; null results from
        // either step become empty strings.
        val legacyMsisdn = CryptoTool.base64Encode(Utils.normalizeToLocal(phoneNumber).orEmpty()).orEmpty()
        TrackerHelper.trackValidPhoneNumber(msisdn = legacyMsisdn)

        // initial test
        Dynatrace.modifyUserAction {
            // Renames the current Dynatrace user action to INITIAL_TEST and reports FUNCTION_CHECK
            // with an empty value.
            it.setActionName(INITIAL_TEST)
            it.reportValue(FUNCTION_CHECK, "")
        }
    }

    companion object {
        private const val INITIAL_TEST = "Initial Test"
        private const val FUNCTION_CHECK = "Functional Check"

        /**
         * HTTP 403; observerOtpModel compares the OTP error code with this value to decide whether
         * to show the expired dialog.
         */
        private const val FORBIDDEN_CODE = 403

        /**
         * Public keys, unlike the private constants above, so other classes can refer to them.
         */
        const val MY_XL_DEEP_LINK_EXTRA = "my_xl_deep_link_extra"
        const val IS_OPEN_MY_XL_APP_EXTRA = "is_open_my_xl_app_extra"
    }
}
