/*
 * Runs the splash screen: it picks a server environment, checks connectivity, prepares tracking
 * and stored keys, then either opens a maintenance screen or shows a three-second progress
 * countdown before routing the user. After the countdown the user goes to onboarding, home, the
 * login page, or an automatic login. Automatic login is a chain of LiveData callbacks: a token
 * request, then a login post, then a disclaimer check that picks home or terms. The observers
 * share the view model, the preferences helper and the autoLoginUrl field. onActivityCreated must
 * build prefs and the view models before anything else reads them.
 */
package com.dortedex.net.ui.splashLogin.fragments

import analytics.AnalyticsTracker
import tracking.ScreenTracker
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.auth.AutoLoginModel
import app.auth.GetTokenAutoLoginModel
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.ServerEnv
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.startForResult
import com.dortedex.net.features.chooseServer.ui.ChooseServerActivity
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.login.ui.activities.LoginTermConditionActivity
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.NoInternetConnectionDialog
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModel
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import com.google.gson.Gson
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.moengage.core.model.AppStatus
import helpers.MedalliaParams
import listener.RetryListener
import com.dortedex.net.databinding.FragmentSplashBinding
import appcontext.AppContextProvider
import java.util.Locale
import models.AwsKeyConfig
import maintenance.MaintenanceConfig
import tracking.TrackerAddOn

class SplashFragment : BaseBindingFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate),
    RetryListener {

    /**
     * Shared parser for the JSON string read from remote config in loadAwsKey.
     */
    private val gson = Gson()
    lateinit var viewModel: AutoLoginViewModel
    lateinit var prefs: SharedPreferencesHelper
    private var disclaimerViewModel: DisclaimerViewModel? = null

    /**
     * Set only by checkMaintenance; onActivityCreated resets it to false on each creation.
     */
    private var maintenanceMode: Boolean = false
    /**
     * Holds the RemoteConfig object itself; remoteConfig below delegates to it, so it is read on
     * first use.
     */
    private val remoteConfigLazy = lazy { RemoteConfig }
    val remoteConfig: RemoteConfig by remoteConfigLazy
    /**
     * Kept so the running timer is reachable after start; nothing shown here cancels it.
     */
    private var countDownTimer: CountDownTimer? = null

    // -------------------- LIFECYCLE --------------------
    override fun initListener() {
        setupInstallStatus()
    }

    /**
     * Called back through RetryListener from the no-internet dialog, which gets this fragment as
     * its target; it reruns the connectivity check and, if online, the whole start-up sequence.
     */
    override fun onRetry() {
        continueSplashFlow()
    }

    /**
     * Order matters here: prefs and the view models must exist before registerObserver attaches
     * observers and before routeByServerEnv can start the flow that feeds them.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())

        val application = requireActivity().application
        appsFlayerHelper = AppsFlyerHelper(application)
        viewModel = AutoLoginViewModel(application)
        disclaimerViewModel = DisclaimerViewModel(application)

        maintenanceMode = false
        prefs.setCurrentVersion("9.20.0")

        registerObserver()
        trackSplashScreen()
        routeByServerEnv()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("SPLASH_FRAGMENT", "onViewCreated: Splash Fragmetn Destroy")
    }

    override fun onPause() {
        // Saves the time the splash was left, keyed by the Splash tag.
        prefs.putLongByName(AxisnetTag.Splash.value, System.currentTimeMillis())
        super.onPause()
    }

    private fun setupInstallStatus() {
        // Runs once: the first call sees the flag unset, sets it, stores the version code and
        // reports an install status, and later launches skip the block.
        if (!prefs.isFreshInstall()) {
            prefs.setFreshInstall(true)
            prefs.setCurrentVersionCode(520)
            AnalyticsTracker.setAppStatus(AppStatus.INSTALL)
        }
    }

    //----------------------- CONFIGURATION --------------------
    private fun routeByServerEnv() {
        // Cases are checked in order. With no environment selected, production is saved to both
        // AppContextProvider and prefs and the flow continues. If one is selected but prefs holds
        // a blank env, the server chooser opens instead. Otherwise the flow just continues.
        when {
            !AppContextProvider.isEnvSelected() -> {
                val defaultEnv = ServerEnv.PRODUCTION
                AppContextProvider.setEnvKey(defaultEnv.key)
                prefs.setDevEnv(defaultEnv.key)
                continueSplashFlow()
            }

            AppContextProvider.isEnvSelected() && prefs.getDevEnv().isBlank() -> {
                openChooseServer()
            }

            else -> continueSplashFlow()
        }
    }

    private fun continueSplashFlow() {
        val isConnected = Utils.isInternetConnected(requireContext())
        // Compared with true, so a null result is treated the same as no connection.
        if (isConnected == true) {
            initAppAndContinue()
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * checkMaintenance runs last because it starts either the maintenance screen or the countdown
     * that leads to navigation. The token, device info and AWS keys are prepared before that.
     */
    private fun initAppAndContinue() {
        Utils.fetchFcmToken(requireContext())
        sendDeviceInfo()
        loadAndSaveAwsKeys()
        checkMaintenance()
    }

    // -------------------- NAVIGATION --------------------
    private fun openChooseServer() {
        // CLEAR_TASK together with NEW_TASK clears the current task, so Back cannot return to the
        // splash. The splash activity is not finished here.
        val intent = Intent(requireContext(), ChooseServerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Set just before a launch; the launcher forwards each result to whatever callback is stored
     * at that moment.
     */
    private var resultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a field initializer so it exists before the fragment is started, which the
     * Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        resultCallback?.invoke(result)
    }

    private fun checkMaintenance() {
        maintenanceMode = isUnderMaintenance()

        if (maintenanceMode) {
            // The callback is empty, so the maintenance screen's result is ignored and this screen
            // does not move on from it.
            resultCallback = { }
            startForResult(launcher = activityLauncher)
        } else {
            // The countdown runs only while the binding exists; if the view is gone, no navigation
            // happens.
            binding?.loadingIndicator?.let { startCountdown(it) }
        }
    }


    private fun isUnderMaintenance(): Boolean {
        val maintenanceConfig =
            remoteConfig.getObjectByClass("app_maintenance", MaintenanceConfig::class.java)
        // A missing config object or a null maintenance value both count as not under maintenance.
        return maintenanceConfig?.maintenance == true
    }

    private fun startCountdown(progressBar: ProgressBar) {
        countDownTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Maps time left to a 0–3 step with integer division: 3000 ms left gives 3 - 3 =
                // 0, and 1999 ms left gives 3 - 1 = 2.
                val progress =
                    3 - (millisUntilFinished / 1000L).toInt()
                // context is checked so the bar is not touched after the fragment is detached;
                // onFinish uses the same guard before navigating.
                context?.let { progressBar.progress = progress }
            }

            override fun onFinish() {
                context?.let { proceedAfterCountdown() }
            }
        }.start()
    }

    fun proceedAfterCountdown() {
        // The SIM serial is saved before routing so the auto-login check below compares against
        // the current value.
        val simSerial = Utils.getSimSerial(requireActivity(), requireContext())
        prefs.setSimSerial(simSerial)

        val carrier =
            Utils.getConnectionTypeName(requireActivity().applicationContext).lowercase(Locale.ENGLISH)

        // Order sets priority: a first install always goes to onboarding, even when a login is
        // saved. A saved login goes home. Otherwise auto-login is tried when the SIM serial
        // contains the stored ICCID and the connection name is not in the Wi-Fi list. Every other
        // case opens the login page.
        when {
            prefs.isFirstInstalled() -> {
                trackOnboardingPage()
                openOnboarding()
            }

            prefs.isLogin() -> {
                trackSplashPage()

                ZalbetiaDigital.setCustomParameter(
                    MedalliaParams.statusKey,
                    MedalliaParams.statusLoginValue
                )
                openHome()
                Log.i("SPLASH_FRAGMENT", "onViewCreated: go to home1")
            }

            simSerial.contains(prefs.getIccid().toString(), ignoreCase = false) && !Consta.getWifi().contains(carrier, ignoreCase = true) -> {
                // Navigation is left to the observers, which react to the token response or error.
                viewModel.getTokenAutoLogin()
            }

            else -> {
                trackHomePage()
                openLoginPage()
            }
        }
    }

    private fun openHome() {
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra(AxisnetTag.Splash.value, true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun openTermConditions() {
        pageView(ConstaPageView.getUserConcern())
        val intent = Intent(requireActivity(), LoginTermConditionActivity::class.java).apply {
            putExtra(AxisnetTag.Splash.value, true)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Marks the terms screen as part of an ongoing flow. The Splash extra above tells the
            // screen where it was opened from.
            putExtra("is_next_page", true)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun openLoginPage() {
        val intent = Intent(context, LoginAuthActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun openOnboarding() {
        val intent = Intent(context, OnBoardingFragment::class.java).apply {
            putExtra(Consta.getFlagUnderscore(), Consta.getSplash())
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    // -------------------- DISCLAIMER --------------------
    private fun showDisclaimer() {
        // The result arrives through observeDisclaimer.
        disclaimerViewModel?.checkDisclaimer(requireActivity(), 1)
    }

    private fun observeDisclaimer() {
        disclaimerViewModel?.let { viewModel ->
            viewModel.response?.observe(viewLifecycleOwner) { result ->
                result?.let {
                    // A 200 with non-empty data opens home and a 404 opens the terms screen. Any
                    // other code, or 200 with empty data, leaves the user on the splash.
                    if (it.status_code == 200 && it.data.isNotEmpty()) {
                        openHome()
                    } else if (it.status_code == 404) {
                        openTermConditions()
                    }
                }
            }
        }
    }

    // -------------------- AWS KEYS --------------------
    private fun loadAndSaveAwsKeys() {
        val awsKey = loadAwsKey()
        awsKey?.let { saveAwsKeys(it) }
    }

    /**
     * Any parse or read failure yields null, so loadAndSaveAwsKeys then stores nothing and earlier
     * stored values are left as they are.
     */
    private fun loadAwsKey(): AwsKeyConfig? = try {
        val raw = remoteConfig.getString("aws_key")
        gson.fromJson(raw, AwsKeyConfig::class.java)
    } catch (e: Exception) {
        null
    }

    private fun saveAwsKeys(awsKey: AwsKeyConfig) {
        // Each of the three keys goes to its own preference setter, so the three keys stay apart.
        prefs.storeRawString(awsKey.key_one)
        prefs.putRawStringValue(awsKey.key_two)
        prefs.putRawString(awsKey.key_three)
    }

    // -------------------- ANALYTICS --------------------
    private fun trackSplashScreen() {
        ScreenTracker.trackScreen("SplashScreen")
    }

    private fun trackSplashPage() {
        pageView(AddOnTypeConstants.splashScreenName)
    }

    private fun trackHomePage() {
        pageView(AddOnTypeConstants.homeScreen)
    }

    private fun trackOnboardingPage() {
        pageView(AddOnTypeConstants.onboardingScreen)
    }

    private fun setZalbetiaCustomParams() {
        ZalbetiaDigital.setCustomParameter(MedalliaParams.loginKey, MedalliaParams.loginValue)
        ZalbetiaDigital.setCustomParameter(MedalliaParams.statusKey, MedalliaParams.statusValue)
    }

    private fun sendDeviceInfo() {
        // Clears previous device info first, so the tracker does not keep the old values when
        // there is no activity to supply new ones.
        TrackerAddOn.resetDeviceInfo()
        activity?.let {
            val deviceID = Utils.getDeviceId(it)
            // The number is normalised and hashed, so only the hash is passed to the tracker. A
            // missing number becomes an empty string before hashing.
            val msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())
            val msisdnHash = CryptoTool.hashWithSalt(msisdn)
            TrackerAddOn.setDeviceInfo(deviceID, msisdnHash.orEmpty())
        }
    }

    private fun pageView(page: String) {
        // Whole seconds since the stored splash time, truncated: 4500 ms elapsed gives 4.
        val startTime = (System.currentTimeMillis() - prefs.getSplashTime()) / 1000

        activity?.let {
            val deviceID = Utils.getDeviceId(it)
            val msisdn = Utils.normalizeToLocal(prefs.getMsisdn().orEmpty())
            val msisdnHash = CryptoTool.hashWithSalt(msisdn).orEmpty()
            TrackerAddOn.trackPageView(
                contentGroup1 = ConstaPageView.getSplashScreen(),
                contentGroup2 = ConstaPageView.openApplication,
                contentGroup3 = page,
                articleTime = startTime.toString(),
                deviceID = deviceID,
                msisdnHash = msisdnHash
            )
        }
    }

    private fun logAutoLoginEvent(url: String, errorCode: Int, errorMsg: String) {
        // After logging, a home-screen page view is recorded as well; logPostLoginEvent does the
        // same.
        TrackerAddOn.logAutoLoginError(url, errorCode, errorMsg)
        pageView(AddOnTypeConstants.homeScreen)
    }

    private fun logPostLoginEvent(url: String, errorCode: Int, errorMsg: String) {
        TrackerAddOn.logPostLoginError(url, errorCode, errorMsg)
        pageView(AddOnTypeConstants.homeScreen)
    }

    // -------------------- OBSERVERS --------------------
    private val tokenResponseObserver = object : Observer<GetTokenAutoLoginModel> {
        override fun onChanged(response: GetTokenAutoLoginModel) {
            TrackerAddOn.markTokenReceived()
            // Stored for postErrorObserver, which reports it if the login post fails.
            autoLoginUrl = response.url
            viewModel.postAutoLogin(
                url = response.url,
                accessToken = response.tokenType + " " + response.accessToken,
                fcmToken = prefs.getFcmToken().orEmpty()
            )
        }
    }

    private val tokenErrorObserver = object : Observer<Pair<Int, String>> {
        override fun onChanged(error: Pair<Int, String>) {
            logAutoLoginEvent(viewModel.createTokenAutoLoginUrl, error.first, error.second.orEmpty())
            openLoginPage()
        }
    }

    private val postResponseObserver = object : Observer<AutoLoginModel> {
        override fun onChanged(response: AutoLoginModel) {
            // Any exception while saving the session sends the user to the login page instead of
            // the disclaimer check.
            try {
                TrackerAddOn.setUserId(prefs.getSubsId().orEmpty())
                prefs.setLogin(true)
                // The returned token is saved right after the login flag; the disclaimer check
                // then decides between home and terms.
                prefs.setConstaL3Value(response.token)
                trackSplashPage()
                setZalbetiaCustomParams()
                prefs.setFromLogin(true)
                showDisclaimer()
            } catch (e: Exception) {
                openLoginPage()
            }
        }
    }

    private val postErrorObserver = object : Observer<Pair<Int, String>> {
        override fun onChanged(error: Pair<Int, String>) {
            logPostLoginEvent(autoLoginUrl, error.first, error.second.orEmpty())
            openLoginPage()
        }
    }

    private val loadingObserver = object : Observer<Boolean> {
        override fun onChanged(loading: Boolean) = showDialogLoading(loading)
    }

    /**
     * Stays empty until a token response arrives, so a post error reported before one would log an
     * empty URL.
     */
    private var autoLoginUrl: String = ""

    /**
     * All five LiveData are bound to viewLifecycleOwner, so this must run after the view exists,
     * and the observers stop when the view is destroyed.
     */
    private fun registerObserver() = viewModel.run {
        responseGetTokenAutoLogin.observe(viewLifecycleOwner, tokenResponseObserver)
        errorGetTokenAutoLogin.observe(viewLifecycleOwner, tokenErrorObserver)
        responsePostAutoLogin.observe(viewLifecycleOwner, postResponseObserver)
        errorPostAutoLogin.observe(viewLifecycleOwner, postErrorObserver)
        loadingPostAutoLogin.observe(viewLifecycleOwner, loadingObserver)
        observeDisclaimer()
    }

    private fun showNoInternetDialog() {
        val dialog = NoInternetConnectionDialog().apply {
            // Request code 1 with this fragment as target lets the dialog reach onRetry.
            setTargetFragment(this@SplashFragment, 1)
        }
        dialog.show(this@SplashFragment.requireFragmentManager(), "DIALOG_NO_INTERNET")
    }

    companion object
}
