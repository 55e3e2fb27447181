/*
 * Runs the login screen: the user types a phone number, LoginValidator decides whether it may be
 * sent, and OtpViewModel requests an OTP. The OTP response either moves navigation to the OTP step
 * or opens a trial or migration dialog. A forgot-number flow sends the stored ICCID through
 * ForgotMsisdnViewModel and fills the field with the decrypted number it returns.
 * onActivityCreated sets the call order: initUI creates the view models and preferences,
 * registerObserver connects their LiveData to the UI, a remote-config version check may show an
 * update dialog, and then the phone permission check runs. Most steps also report to analytics and
 * crash trackers.
 */
package com.dortedex.net.ui.splashLogin.fragments

import app.analytics5.EventTracker
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import com.dortedex.net.LoginDirections
import analytics.AnalyticsTracker
import validation.LoginValidator
import app.model2.ApplicationUpdateModel
import app.model2.FeatureConfigModel as FeatureConfig
import permission.ContactPermissionChecker
import storeconfig.AxisStoreConfig
import tracking.MedalliaTracker
import tracking.ScreenTracker
import permission.PermissionChecker
import app.util2.openAppSettings
import app.util2.openUrlFromFragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.databinding.FragmentLoginBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.brandporta.dialog.OnTrialXlDialog
import com.dortedex.net.features.home.enums.GraceEnum
import com.dortedex.net.features.registrations.main.RegistrationServiceActivity
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AxisnetHelpers
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.home.models.OtpResponse
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.viewModel.ForgotMsisdnViewModel
import com.dynatrace.android.agent.Dynatrace
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.net.HttpURLConnection
import java.util.Locale

class LoginFragment : BaseBindingFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {
    /**
     * Stays null until initUI runs, so every use goes through a safe call and does nothing if
     * initUI has not run yet.
     */
    private var otpViewModel: OtpViewModel? = null
    private var forgotMsisdnViewModel: ForgotMsisdnViewModel? = null
    private var prefs: SharedPreferencesHelper? = null
    private var telephonyManager: TelephonyManager? = null

    /**
     * Gives access to the RemoteConfig object, which supplies feature_config, axis_store and
     * app_update.
     */
    private val remoteConfig by lazy { RemoteConfig }

    /**
     * Goes into the Dynatrace action names so each event shows which screen it came from.
     */
    private val tag = LoginFragment::class.java.simpleName

    /**
     * Supplies the salt key that decrypts the number returned by the forgot-number request.
     */
    val axisnetHelpers = AxisnetHelpers()

    /**
     * The dialog can only be closed with its close icon or submit button. Submit starts the
     * forgot-number request and passes the dialog in so that confirmForgotMsisdn can dismiss it.
     */
    private fun showInfoDialog(context: Context) {
        val dialog = Dialog(context).apply {
            setContentView(R.layout.dialog_forgot_number)
            setCancelable(false)
            findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener { dismiss() }
            findViewById<AppCompatButton>(R.id.btnSubmit)?.setOnClickListener {
                confirmForgotMsisdn(this)
            }
        }
        dialog.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
    }

    /**
     * Puts the stored ICCID into a one-field JSON object and Base64-encodes it without newlines.
     * If prefs or the ICCID is null, the Kotlin template writes the text null into the JSON. The
     * dialog closes at once, and the result arrives later through the responseForgotMsisdn
     * observer.
     */
    private fun confirmForgotMsisdn(dialog: Dialog) {
        val msisdn = prefs?.getIccid()
        val body = """{"iccid":"$msisdn"}"""
        val encryptedBody = CryptoTool.base64EncodeNoNewlines(body)
        forgotMsisdnViewModel?.forgotMsisdn(requireActivity(), encryptedBody)
        this.firebaseHelper.trackForgotNumberClick(requireActivity(), "")
        dialog.dismiss()
    }

    /**
     * A login click is tracked on every attempt, valid or not. A number that passes is saved to
     * prefs before the OTP request. A number that fails shows the inline error banner and reports
     * a login failure without calling the server.
     */
    private fun submitPhoneNumber(phoneNumber: String) {
        val canSendOTP = LoginValidator.isCanSendOTP(phoneNumber)
        firebaseHelper.trackLoginClick()
        if (canSendOTP) {
            prefs?.setMsisdn(phoneNumber)
            trackOtpSubmit(phoneNumber)
            otpViewModel?.sendDataOtp(phoneNumber)
        } else {
            binding?.apply {
                rlFailed.visibility = View.VISIBLE
                tvMessage.text = getString(R.string.msisdn_tidak_ditemukan_harap_periksa_kembali_atau_pastikan_isi_nomor_dengan_benar)
            }
            reportOtpFailure()
        }
    }

    // Handling OTP response
    private fun handleOtpResponse(response: OtpResponse) {
        // canLogin must be exactly true; a null value falls through to the type-based dialogs.
        if (response.canLogin == true) {
            // Navigation only happens while the login fragment is still the current destination,
            // so a second delivery of the response cannot fire the action from another screen,
            // where Navigation would reject it.
            if (findNavController().currentDestination?.id == R.id.loginFragment) {
                navigate(LoginDirections.actionOneTimePass())
            }
        } else {
            // A type other than these two values shows nothing. Null text fields are passed on as
            // empty strings.
            when (response.type) {
                OtpResponse.Type.TRIAL.value -> showTrialXlDialog(
                    response.icon ?: "", response.title ?: "", response.description ?: "", response.formatted?.countdown ?: ""
                )
                OtpResponse.Type.MIGRATED_FROM_AXIS_TO_XL.value -> showAxisNumberUnregisteredDialog(
                    response.icon ?: "", response.title ?: "", response.description  ?: ""
                )
            }
        }
    }

    // Reporting failure of OTP
    private fun reportOtpFailure() {
        appsFlayerHelper.trackLoginFailed()
        firebaseHelper.trackLoginFailed()
    }

    /**
     * A missing config, a null register flag or any parsing exception all result in false, which
     * hides the registration entry points.
     */
    private fun isRegisterEnabled(): Boolean {
        return try {
            val featureConfig: FeatureConfig? = remoteConfig.getObjectByClass("feature_config", FeatureConfig::class.java)
            featureConfig?.register ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * With permission already granted, SIM attributes are collected at once; otherwise the
     * explanatory dialog comes before the system request.
     */
    private fun checkPhonePermission() {
        val phonePermissionChecker = ContactPermissionChecker.getInstance()
        if (phonePermissionChecker.hasPermission(requireActivity())) {
            setupPhoneAttributes()
        } else {
            showPermissionRequestDialog()
        }
    }

    private fun openRegistration() {
        val i = Intent(requireContext(), RegistrationServiceActivity::class.java)
        requireContext().startActivity(i)
    }

    /**
     * Uses the same destination check as handleOtpResponse. is_next_page=false is passed to the
     * onboarding screen.
     */
    private fun navigateToNextPage() {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.loginFragment) {
            navController.navigate(
                R.id.action_login_fragment_to_onboarding_fragment, bundleOf("is_next_page" to false)
            )
        }
    }

    /**
     * An empty result makes the Buy click fall back to the URL string resource.
     */
    private fun getBuyPerdanaUrl(): String {
        val axisStoreConfig = remoteConfig.getObjectByClass("axis_store", AxisStoreConfig::class.java)
        return axisStoreConfig?.buyPerdanaUrl ?: ""
    }

    /**
     * Any failure to read or parse app_update returns null, which skips the version check.
     */
    private fun getAppUpdateConfig(): ApplicationUpdateModel? {
        return try {
            val json = remoteConfig.getString("app_update")
            Gson().fromJson(json, ApplicationUpdateModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Compares dot-separated versions part by part and returns the sign of the first difference.
     * Missing or non-numeric parts count as 0, so "4.12" vs "4.12.0" gives 0 and "4.13" vs
     * "4.12.9" gives a positive result.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val pb = b.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Duration is whole seconds from the stored login time to now, using integer division, so
     * 90500 ms becomes 90. The event is skipped when the fragment is not attached to an activity.
     * The MSISDN is sent only as a salted hash of its local form.
     */
    private fun trackPageView(from: String, to: String) {
        val endTimestamp = System.currentTimeMillis()
        val startTimestamp = PriceFormatter.orZero(prefs?.getLoginTime())
        val durationInSeconds = (endTimestamp - startTimestamp) / 1000

        activity?.let { context ->
            val deviceId = Utils.getDeviceId(context)
            val msisdn = prefs?.getMsisdn()
            val hashedMsisdn = CryptoTool.hashWithSalt(Utils.normalizeToLocal(msisdn ?: ""))
            EventTracker.logPageView(ConstaPageView.getLogin(), from, to, durationInSeconds.toString(), deviceId, hashedMsisdn ?: "")
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. When the user returns from app settings, the permission is
     * checked again. Note that checkPhonePermission asks ContactPermissionChecker, while the
     * request itself goes through PermissionChecker.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(
            StartActivityForResultContract()
        ) {
            checkPhonePermission()
        }

    private fun requestLocationPermission() {
        val permissionChecker = PermissionChecker

        // Three outcomes are possible: granted collects SIM data, a rationale flag of true sends
        // the user to app settings through the launcher above, and anything else shows the request
        // dialog again.
        permissionChecker.requestPermission(requireContext()) { isGranted, shouldShowRationale ->
            when {
                isGranted -> {
                    setupPhoneAttributes()
                }
                shouldShowRationale == true -> {
                    requireActivity().openAppSettings(locationPermissionLauncher)
                }
                else -> {
                    showPermissionRequestDialog()
                }
            }
        }
    }

    private fun clearPendingFlag() {
        // Writes only when the flag is currently true, so a flag that is already clear causes no
        // extra preference write.
        if (prefs?.isPendingFlag() == true) {
            prefs?.setPendingFlag(false)
        }
    }

    /**
     * The Crashlytics user id is the encrypted number, or an empty string when encryption returns
     * null. The network type is lowercased with Locale.ENGLISH so the value does not change with
     * the device language.
     */
    private fun setCrashlyticsUser(msisdn: String) {
        val netType = Utils.getNetworkType(requireContext().applicationContext).lowercase(
            Locale.ENGLISH
        )
        val ip = Utils.getWifiIpAddress(requireContext().applicationContext)
        val ssid = Utils.getWifiSsid(requireContext().applicationContext)

        FirebaseCrashlytics.getInstance().setUserId(CryptoTool.encryptDefault(msisdn) ?: "")
        firebaseHelper.setNetworkProperties(ssid, ip, netType)
    }

    private fun setupPhoneAttributes() {
        // Does nothing if initUI could not get a TelephonyManager. phoneList is replaced on every
        // call, and its first entry, or an empty string, is reported as the SIM phone number.
        telephonyManager?.let { tm ->
            phoneList = Utils.getSignalStrengthAndLAC(requireActivity(), tm)
            val phoneNumber = phoneList.firstOrNull() ?: ""
            MoeUserAttributes.trackSimInfo(
                phoneNumber,
                Utils.getDeviceSerial(requireActivity()),
                Utils.getOperatorName(tm)
            )
        }
    }

    private var phoneList: ArrayList<String> = arrayListOf()

    private fun logScreenView() {
        ScreenTracker.trackScreen("LoginScreen")
    }

    private fun applyPhoneNumberFilter() {
        binding?.apply {
            // Caps input at one character more than LoginValidator.maxPhoneNumberChars. Any
            // existing filters on the field are replaced, not added to.
            edtNumber.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(LoginValidator.maxPhoneNumberChars + 1))
        }
    }

    /**
     * isRegisterEnabled is evaluated once per view, so both views read remote config separately.
     */
    private fun updateRegisterVisibility() {
        binding?.apply {
            registerTv.visibility = if (isRegisterEnabled()) View.VISIBLE else View.GONE
            registerBtn.visibility = if (isRegisterEnabled()) View.VISIBLE else View.GONE
        }
    }


    @Keep
    override fun onClick(view: View?) {
        // The clicked view is matched against the binding views registered in initListener; a view
        // added there needs a branch here as well.
        when (view) {
            binding?.btnLogLogin -> {
                // A missing binding or empty text is sent as an empty string, which LoginValidator
                // then judges.
                val phoneNumber = binding?.edtNumber?.text?.toString().orEmpty()
                submitPhoneNumber(phoneNumber)
            }

            binding?.txtHelp -> {
                val trace = Dynatrace.enterAction("Touch On Bantuan $tag")
                trace?.reportEvent("Touch On Bantuan $tag event")
                startActivity(Intent(activity, HelpActivity::class.java))
                // The help click is reported with the same salted hash of the local MSISDN that
                // trackPageView uses.
                firebaseHelper.trackHelpClick(requireActivity(), CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn() ?: "") ?: "") ?: "")
                trace?.leaveAction()
            }
            binding?.btnBuy -> {
                val trace = Dynatrace.enterAction("Touch On BELI SEKARANG $tag")
                trace?.reportEvent("Touch On BELI SEKARANG $tag event")
                try {
                    // Uses the remote-config URL when it is not blank, and otherwise the bundled
                    // resource URL.
                    val buyPerdanaUrl = getBuyPerdanaUrl().ifBlank { getString(R.string.url_buy_perdana) }

                    openUrlFromFragment(buyPerdanaUrl)

                    firebaseHelper.trackBuySimClick()
                    appsFlayerHelper.trackBuySimClick()
                    trackPageView(ConstaPageView.getLogin(), ConstaPageView.getBuyPerdana())
                    trace?.leaveAction()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            // The result of the forgot-number flow comes back through the observers in
            // registerObserver, not through this call.
            binding?.btnForgotMsisdn -> showInfoDialog(requireContext())
            binding?.ivErrorClose -> binding?.rlFailed?.visibility = View.GONE
            binding?.ivClearMsisdn -> binding?.edtNumber?.setText("")
            binding?.txtNext -> navigateToNextPage()
            binding?.registerBtn -> openRegistration()
        }
    }

    /**
     * Only the primary button is given a label ("oke"). Every close is tracked: the primary button
     * as a primary click, the secondary button and a cancel as cancel clicks.
     * dismissAllowingStateLoss avoids the exception a normal dismiss raises after state has been
     * saved.
     */
    private fun showAxisNumberUnregisteredDialog(
        image: String, title: String, description: String
    ) {
        val secondaryBtnText = getString(R.string.oke)

        val customAlertDialog = CustomAlertDialog
            .newInstance(
                srcUrl = image,
                strTitle = title,
                strDescription = description,
                strBtnPrimary = secondaryBtnText,
            )

        customAlertDialog.setOnPrimaryBtnClickListener {
            AnalyticsTracker.trackPrimaryButtonPopupClick(
                title = title,
                label = secondaryBtnText
            )
            customAlertDialog.dismissAllowingStateLoss()
        }

        customAlertDialog.setOnSecondaryBtnClickListener {
            AnalyticsTracker.trackCancelPopupClick(title)
            customAlertDialog.dismissAllowingStateLoss()
        }

        customAlertDialog.setOnCancelListener {
            AnalyticsTracker.trackCancelPopupClick(title)
        }

        customAlertDialog.show(childFragmentManager, this::class.java.name)
    }

    /**
     * Saves the time the screen was left under the AxisnetTag.Login key.
     */
    override fun onPause() {
        super.onPause()
        prefs?.putLongByName(AxisnetTag.Login.value, System.currentTimeMillis())
    }

    /**
     * The image is loaded by resource entry name through Utils.loadImageWithProgress. The dialog
     * cannot be cancelled, so it closes only through its OK button or close icon.
     */
    private fun showErrorDialog(context: Context, title: String, message: String, imageResName: String) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_axis_messages)

        val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.titleDialogMessage)
        tvTitle?.text = title

        val tvHeader = dialog.findViewById<AppCompatTextView>(R.id.messagesTxtUpdate)
        tvHeader?.text = message

        val ivImage = dialog.findViewById<AppCompatImageView>(R.id.ivImageDialog)
        ivImage?.let { Utils.loadImageWithProgress(it, imageResName) }

        val btn = dialog.findViewById<AppCompatButton>(R.id.btnSubmit)
        btn?.apply {
            text = getString(R.string.label_btn_oke)
            setOnClickListener { dialog.dismiss() }
        }

        val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivCloseDialog)
        ivClose?.setOnClickListener { dialog.dismiss() }

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The dialog fills the window on a transparent background. The update-shown event is tracked
     * as soon as the dialog appears, whether or not the user acts on it.
     */
    private fun showUpdateDialog(title: String, description: String, url: String, optional: Boolean = false) {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_update_apk)
        // A required update can't be cancelled and its cancel button is hidden. The only way out is
        // the update button, which also finishes the activity. An optional one can be put off.
        dialog.setCancelable(optional)
        val btnCancel = dialog.findViewById<AppCompatButton>(R.id.btnCancel)
        btnCancel?.visibility = if (optional) View.VISIBLE else View.GONE
        btnCancel?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<AppCompatTextView>(R.id.titleTxtUpdate)?.text = title
        dialog.findViewById<AppCompatTextView>(R.id.messagesTxtUpdate)?.text = description
        val btnUpdate = dialog.findViewById<AppCompatButton>(R.id.btnUpdateApk)
        btnUpdate?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            requireActivity().finish()
            dialog.dismiss()
        }
        dialog.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.show()
        firebaseHelper.trackUpdateDialogShown(
            requireActivity(),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.getMsisdn() ?: "") ?: "") ?: ""
        )
    }

    /**
     * Agree closes this dialog before starting the permission request. The AlertDialog keeps its
     * default cancelable behaviour, so back or an outside tap closes it without asking.
     */
    private fun showPermissionRequestDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_request_permission, null)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        val alertDialog = builder.create()
        dialogView.findViewById<Button>(R.id.btnAgree).setOnClickListener {
            alertDialog.dismiss()
            requestLocationPermission()
        }
        alertDialog.show()
    }

    /**
     * Shown when an OTP login error has HTTP 403. It is attached to the activity's fragment
     * manager. Its primary button opens the GraceEnum.EXPIRED URL, or an empty string when that is
     * null. Any exception while building or showing it is only printed.
     */
    private fun showExpiredDialog() {
        try {
            val expiredDialog =  CustomAlertDialog.newInstance(
                src = R.drawable.ic_pending_hand,
                strTitle = getString(R.string.kontrol_lebih_mudah_menggunakan_axisnet),
                strDescription = getString(R.string.sambungkan_nomor_xl_anda_untuk_akses_fitur_bayar_tagihan),
                strBtnPrimary = getString(R.string.hubungkan_sekarang),
            )
            expiredDialog.setOnPrimaryBtnClickListener {
                val url = GraceEnum.EXPIRED.url ?: ""
                expiredDialog.openUrlFromFragment(url)
                expiredDialog.dismissAllowingStateLoss()
            }
            expiredDialog.show(requireActivity().supportFragmentManager, LoginFragment::class.java.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The response description is passed in the validUntil position, and formatted.countdown as
     * the countdown.
     */
    private fun showTrialXlDialog(
        image: String, title: String, validUntil: String, countdown: String
    ) {
        val newInstance = OnTrialXlDialog.newInstance(
            image, title, validUntil, countdown
        )

        newInstance.show(childFragmentManager, this::class.java.name)
    }

    /**
     * Runs only for numbers that passed validation, before the OTP request. The Crashlytics and
     * AppsFlyer user ids are set first, so later events carry them. EventTracker gets a Base64
     * form of the international number.
     */
    private fun trackOtpSubmit(normalizedNumber: String) {
        setCrashlyticsUser(normalizedNumber)
        appsFlayerHelper.trackLoginSubmit()
        appsFlayerHelper.setUserId(normalizedNumber, true)
        appsFlayerHelper.setUserPhone(normalizedNumber)
        trackPageView(ConstaPageView.getLogin(), ConstaPageView.getOtp())
        EventTracker.setUserId(CryptoTool.base64Encode(Utils.normalizeToInternational(normalizedNumber)) ?: "")
        Dynatrace.modifyUserAction { action ->
            action.setActionName("Initial Test")
            action.reportValue("Functional Check", "")
        }
        MedalliaTracker.trackEvent("login_submit_number")
    }

    /**
     * initUI must run before registerObserver. The view models are nullable and are created there,
     * so swapping the two calls would silently register no observers.
     */
    override fun onActivityCreated() {

        initUI()

        registerObserver()

        val traceLoad = Dynatrace.enterAction("Loading $tag")
        traceLoad?.reportEvent("Loading $tag event")

        // The SIM serial is stored on every load of this screen.
        val simSerial = Utils.getSimSerial(requireActivity(), requireContext())
        prefs?.setSimSerial(simSerial)

        trackPageView(ConstaPageView.getSplashScreen(), ConstaPageView.getOtp())

        // Each edit recomputes whether the login button is enabled and hides the error banner.
        // This also runs when the forgot-number observer fills the field in code.
        binding?.edtNumber?.let { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val phone = s?.toString().orEmpty()
                    binding?.btnLogLogin?.isEnabled = LoginValidator.isLoginButtonEnable(phone)
                    binding?.rlFailed?.visibility = View.GONE
                }

                override fun afterTextChanged(editable: Editable) {}
            })
        }

        // The page-view above is recorded from the splash screen to the OTP page.
        val additionalData = Bundle().apply {
            putString(AddOnTypeConstants.getAddOnType(), AddOnTypeConstants.getAddOnType())
        }
        appsFlayerHelper.trackScreenView(getString(R.string.home))

        firebaseHelper.trackLoginScreen(requireActivity())

        val apkConfig = getAppUpdateConfig()

        // Compare the stored app version with the version published in remote config
        if (apkConfig != null) {
            // Without a stored version string, the update check is skipped entirely.
            val localVersion = prefs?.getCurrentVersion() ?: ""
            if (localVersion.isNotBlank()) {
                // Worked example: a stored "4.12.0_305" keeps only the part before '_'; it is
                // compared part by part with a remote "4.13.0", so 12 < 13 and an update is
                // offered. A part that does not parse counts as 0.
                val localCode = localVersion.substringBefore('_')
                val targetCode = apkConfig.currentVersion

                if (compareVersions(localCode, targetCode) < 0) {
                    // Every branch shows the update dialog, so it appears when either flag is set;
                    // only an update that isn't required can be put off. With update_required and
                    // update both false, nothing is shown even if the local code is lower.
                    when {
                        apkConfig.updateRequired && !apkConfig.update -> {
                            showUpdateDialog(apkConfig.title, apkConfig.description, apkConfig.url)
                        }
                        apkConfig.updateRequired && apkConfig.update -> {
                            showUpdateDialog(apkConfig.title, apkConfig.description, apkConfig.url)
                        }
                        !apkConfig.updateRequired && apkConfig.update -> {
                            showUpdateDialog(apkConfig.title, apkConfig.description, apkConfig.url, optional = true)
                        }
                    }
                }
            }
        }

        traceLoad?.leaveAction()

        // The permission check runs last among the prompts, so its dialog can appear on top of an
        // update dialog shown above.
        logScreenView()
        checkPhonePermission()
        updateRegisterVisibility()
        applyPhoneNumberFilter()
        // The pending flag is cleared every time this screen loads.
        clearPendingFlag()
    }

    override fun initUI() {
        // Both view models are built directly from the Application rather than obtained from a
        // provider.
        otpViewModel = OtpViewModel(requireActivity().application)
        forgotMsisdnViewModel = ForgotMsisdnViewModel(requireActivity().application)
        prefs = SharedPreferencesHelper(requireContext())
        MoeUserAttributes.trackDeviceInfo(
            "${Build.MANUFACTURER} ${Build.MODEL}", Build.VERSION.RELEASE
        )
        MoeUserAttributes.setLoginDate(Utils.getTodayDate() ?: "")
        // The safe cast leaves telephonyManager null when the service is not a TelephonyManager,
        // and setupPhoneAttributes then does nothing.
        telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        maskingPiiData()
    }

    private fun maskingPiiData() {
        // Masking is skipped when Medallia is disabled. Otherwise the phone number field is hidden
        // from its captures, and any exception is only printed.
        if (!MedalliaTracker.isEnabled()) return
        binding?.let {
            try {
                MedalliaTracker.maskViews(requireActivity(), listOf(it.edtNumber))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are set up again each time onActivityCreated runs.
     */
    private fun registerObserver() {
        otpViewModel?.let { vm ->
            vm.otpResponse.observe(viewLifecycleOwner) { otpResponse ->
                vm.firebaseHelper.trackOtpResponse(requireActivity(), CryptoTool.hashWithSalt(Utils.normalizeToLocal(vm.prefs.getMsisdn() ?: "")) ?: "")
                // The loading dialog is hidden before the response is handled, so a dialog or
                // navigation that follows is not covered by it.
                showDialogLoading(false)
                handleOtpResponse(otpResponse)
            }

            vm.loadingOtp.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) showDialogLoading(true)
                else showDialogLoading(false)
            }

            vm.messageOtp.observe(viewLifecycleOwner) { message ->
                binding?.apply {
                    rlFailed.visibility = View.VISIBLE
                    // A null or blank server message is replaced with the generic unknown-error
                    // text.
                    tvMessage.text = if (!message.isNullOrBlank()) message else getString(R.string.unknown_error_occured)
                }
            }

            vm.errorOtpLogin.observe(viewLifecycleOwner) {
                // Only 403 opens the expired dialog, but every error is logged with its path, code
                // and message.
                if (it.code == HttpURLConnection.HTTP_FORBIDDEN){
                    showExpiredDialog()
                }
                EventTracker.logError(it.path, it.code, it.message)
            }
        }

        forgotMsisdnViewModel?.let { vm ->
            vm.responseForgotMsisdn.observe(viewLifecycleOwner) {
                // A null or blank payload is ignored. Otherwise the data is decrypted with the
                // salt key and shown in local format.
                if (it.data.isNullOrBlank().not()) {
                    val decryptedMsisdn = CryptoTool.decryptWithKey(it.data, axisnetHelpers.getSaltKey())
                    binding?.edtNumber?.setText(Utils.normalizeToLocal(decryptedMsisdn ?: ""))

                    vm.firebaseHelper.trackForgotNumberResult(
                        requireActivity(),
                        Utils.getSdkVersion().toString(),
                        CryptoTool.hashWithSalt(decryptedMsisdn ?: getString(R.string._0)) ?: getString(R.string._0),
                        Utils.normalizeToLocal(decryptedMsisdn ?: "") ?: "",
                        Utils.getManufacturer(),
                        Utils.deviceModel(),
                        Utils.getSimCount(requireContext(), requireActivity())
                    )
                }
            }

            vm.loadingForgotMsisdn.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) showDialogLoading(true)
                else showDialogLoading(false)
            }

            // Any failure in the forgot-number request shows the number-not-found dialog. An
            // exception while building that dialog is only printed.
            vm.throwableForgotMsisdn.observe(viewLifecycleOwner) {
                try {
                    showErrorDialog(
                        requireContext(),
                        getString(R.string.number_not_found),
                        getString(R.string.check_your_number),
                        resources.getResourceEntryName(R.drawable.graphic_sim_error)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Routes the eight interactive views through this fragment's onClick.
     */
    override fun initListener() {
        binding?.btnLogLogin?.setOnClickListener(this)
        binding?.txtHelp?.setOnClickListener(this)
        binding?.btnBuy?.setOnClickListener(this)
        binding?.btnForgotMsisdn?.setOnClickListener(this)
        binding?.ivErrorClose?.setOnClickListener(this)
        binding?.ivClearMsisdn?.setOnClickListener(this)
        binding?.txtNext?.setOnClickListener(this)
        binding?.registerBtn?.setOnClickListener(this)
    }

    companion object
}
