/*
 * Runs the on-boarding screen and decides where the user goes next. A login tap checks
 * permissions, then compares the SIM serial with the stored ICCID and checks the connection type.
 * A match starts auto-login; otherwise the manual login screen opens. Auto-login is two chained
 * requests: the token observer feeds its result into postAutoLogin, and the post observer saves
 * the session and starts the disclaimer check, whose response picks the home page or the terms
 * screen. Token and post errors both fall back to manual login, and each exit clears the task
 * stack and finishes this activity.
 */
package com.dortedex.net.ui.splashLogin.fragments

import analytics.AnalyticsTracker
import analytics.SessionTracker
import slider.SliderPagerAdapter
import app.auth.AutoLoginModel
import app.auth.GetTokenAutoLoginModel
import tracking.ScreenTracker
import androidx.lifecycle.Observer
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import android.content.Context
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.login.ui.activities.LoginTermConditionActivity
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.splashLogin.viewModel.AutoLoginViewModel
import com.dortedex.net.ui.splashLogin.viewModel.DisclaimerViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import com.dortedex.net.databinding.ActivityOnBoardingBinding
import permission.ContactPermissionChecker
import network.ApiResponseBody

/**
 * Runs as an activity: it reads intent, calls setContentView and finish, and getContext returns
 * the instance itself.
 */
class OnBoardingFragment : BaseActivity() {
    override fun getContext(): Context = this

    @Inject
    lateinit var viewModel: AutoLoginViewModel
    /**
     * Nullable and set in initUI; every use goes through ?., so calls made before initUI silently
     * do nothing.
     */
    private var disclaimerViewModel: DisclaimerViewModel? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    private var pageIndex = 0
    /**
     * Inflated lazily on first access; onCreateStuff passes its root to setContentView, and initUI
     * reads its views, so whichever runs first triggers the inflation.
     */
    private val viewBinding: ActivityOnBoardingBinding by lazy {
        ActivityOnBoardingBinding.inflate(layoutInflater)
    }
    /**
     * URL from the last token response, kept so postErrorObserver can report the endpoint the post
     * went to; stays empty until a token response arrives.
     */
    private var tokenUrl = ""
    private val gson = Gson()
    private val extras = Bundle()

    @Inject
    protected lateinit var helper: AppsFlyerHelper

    @SuppressLint("MissingPermission")
    override fun initUI() {
        // The "myaxis" flag hides the login and help buttons and shows back instead; any other or
        // missing value shows login and help.
        val myaxis = intent.getStringExtra("flag")
        helper = AppsFlyerHelper(application)
        if (myaxis == "myaxis") {
            viewBinding.btnLogin.visibility = View.GONE
            viewBinding.helpToolbar.btnHelp.visibility = View.GONE
            viewBinding.helpToolbar.btnBack.visibility = View.VISIBLE
        } else {
            viewBinding.btnLogin.visibility = View.VISIBLE
            viewBinding.helpToolbar.btnHelp.visibility = View.VISIBLE
            viewBinding.helpToolbar.btnBack.visibility = View.GONE
        }

        // The view models and prefs are assigned here directly, over the injected fields, and must
        // exist before the observers below are registered.
        viewModel = AutoLoginViewModel(application)
        disclaimerViewModel = DisclaimerViewModel(application)
        prefs = SharedPreferencesHelper(application)

        // A missing MSISDN becomes an empty string before normalising and hashing, and a null hash
        // is sent as an empty string.
        val msisdn = Utils.normalizeToLocal(prefs.getMsisdn() ?: "")
        val hashedPhone = CryptoTool.hashWithSalt(msisdn)
        AnalyticsTracker.initTracking(this, hashedPhone ?: "")

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val extras = Bundle()
        extras.putString("Invalid", "onBoarding")
        extras.putString("item_name", "onBoarding name")
        firebaseAnalytics.logEvent(AddOnTypeConstants.onboardingScreen, extras)

        // The observer properties are built when the instance is constructed, so they already
        // exist here; with this activity as owner, LiveData delivers only while it is started and
        // drops them on destroy.
        viewModel.responseGetTokenAutoLogin.observe(this@OnBoardingFragment, tokenResponseObserver)
        viewModel.loadingGetTokenAutoLogin.observe(this@OnBoardingFragment, tokenLoadingObserver)
        viewModel.errorGetTokenAutoLogin.observe(this@OnBoardingFragment, tokenErrorObserver)
        viewModel.responsePostAutoLogin.observe(this@OnBoardingFragment, postResponseObserver)
        viewModel.loadingPostAutoLogin.observe(this@OnBoardingFragment, postLoadingObserver)
        viewModel.errorPostAutoLogin.observe(this@OnBoardingFragment, postErrorObserver)
        // Must follow the DisclaimerViewModel assignment above, or the ?. chain would register
        // nothing.
        observeDisclaimerCheck()

        FirebaseCrashlytics.getInstance().log(AxisnetTag.FirstInstalled.value)


        val adapter = SliderPagerAdapter(supportFragmentManager, this@OnBoardingFragment)
        adapter.addFragment(SliderFragment())
        viewBinding.viewPager.adapter = adapter
        viewBinding.indicosOnBoarding.setViewPager(viewBinding.viewPager)
        // The indicator count is taken from the adapter after its single fragment has been added.
        viewBinding.indicosOnBoarding.count = adapter.count
        viewBinding.viewPager.addOnPageChangeListener(onPageChangeListener)

        // Reports the splash-to-login transition together with the seconds since the stored pause
        // time.
        pageView(ConstaPageView.getSplashScreen(), ConstaPageView.getLogin())
        setupLoginButton()
        setTracker()
    }

    private fun setTracker() {
        ScreenTracker.trackScreen("OnBoardingScreen")
    }

    override fun initListener() {
        viewBinding.helpToolbar.btnBack.setOnClickListener(this@OnBoardingFragment)
        viewBinding.helpToolbar.btnHelp.setOnClickListener(this@OnBoardingFragment)
    }

    override fun onCreateStuff() {
        setContentView(viewBinding.root)
    }

    override fun onPause() {
        super.onPause()
        // Saves the pause time in milliseconds; pageView subtracts it to get the elapsed seconds
        // it reports.
        prefs.putLongByName(AxisnetTag.OnBoardingPage.value, System.currentTimeMillis())
    }

    /**
     * POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so it is added only there.
     * READ_PHONE_STATE stays first because onRequestPermissionsResult reads only grantResults[0].
     */
    private val permissions: Array<String> = mutableListOf<String>().apply {
        add(Manifest.permission.READ_PHONE_STATE)
        add(Manifest.permission.ACCESS_FINE_LOCATION)
        add(Manifest.permission.RECEIVE_SMS)
        add(Manifest.permission.READ_SMS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.POST_NOTIFICATIONS)
        }
    }.toTypedArray()
    private fun requestPermission() {
        // If the system would show a rationale for phone state or location, meaning the user
        // declined before, no request is made and manual login opens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this@OnBoardingFragment, Manifest.permission.READ_PHONE_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(this@OnBoardingFragment, Manifest.permission.ACCESS_FINE_LOCATION)) {
            openLoginAuth()
        } else {
            // Activity.requestPermissions exists from API 23 (M); older devices go through
            // ActivityCompat. Both deliver the result to onRequestPermissionsResult with the same
            // code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, Consta.PERMISSION_PHONE_LOC_CODE)
            } else {
                ActivityCompat.requestPermissions(this, permissions, Consta.PERMISSION_PHONE_LOC_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            Consta.PERMISSION_PHONE_LOC_CODE -> {
                // Only the first result, READ_PHONE_STATE, decides the path; the location, SMS and
                // notification results are not read. An empty array from a cancelled request takes
                // the else branch.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val simserie = Utils.getSimSerial(this, this)
                    val iccid = prefs.getIccid()
                    val conType = Utils.getConnectionTypeName(applicationContext).lowercase(Locale.ENGLISH)
                    // Auto-login needs the SIM serial to equal the stored ICCID and the connection
                    // type to equal the mobile name. For example, the same SIM on wifi, or a new
                    // SIM on mobile data, both open manual login.
                    if (simserie != iccid || conType != Consta.getMOBILE()) {
                        openLoginAuth()
                    } else {
                        viewModel.getTokenAutoLogin()
                    }
                    AnalyticsTracker.trackAutoLoginEnd()
                } else {
                    AnalyticsTracker.trackAutoLoginEnd()
                    openLoginAuth()
                }
            }
        }
    }

    /**
     * Reports the view model's token URL with the error code and message, then sends the user to
     * manual login.
     */
    private val tokenErrorObserver = Observer<Pair<Int, String>> { fail ->
        val tokenUrl = viewModel.createTokenAutoLoginUrl
        AnalyticsTracker.trackTokenError(tokenUrl, fail.first, fail.second ?: "")
        openLoginAuth()
    }

    /**
     * Uses tokenUrl saved by tokenResponseObserver, because the post goes to the URL that the
     * token response returned.
     */
    private val postErrorObserver = Observer<Pair<Int, String>> { fail ->
        val postUrl = tokenUrl
        AnalyticsTracker.trackPostError(postUrl, fail.first, fail.second ?: "")
        openLoginAuth()
    }

    /**
     * Both requests drive one loading dialog, so each observer just shows or hides it.
     */
    private val tokenLoadingObserver = Observer<Boolean> { shouldLoading ->
        showDialogLoading(shouldLoading)
    }

    private val postLoadingObserver = Observer<Boolean> { shouldLoading ->
        showDialogLoading(shouldLoading)
    }

    /**
     * First step done: the post goes to the URL from the token response. The second argument joins
     * type and token with a space, so type Bearer and token abc give "Bearer abc". The third
     * argument is the stored FCM token.
     */
    private val tokenResponseObserver = Observer<GetTokenAutoLoginModel> { response ->
        AnalyticsTracker.trackTokenSuccess()
        tokenUrl = response.url
        val iccid = prefs.getFcmToken() ?: ""
        val fullToken = "${response.tokenType} ${response.accessToken}"
        viewModel.postAutoLogin(response.url, fullToken, iccid)
    }

    /**
     * Second step done: marks the user logged in and stores the returned token and the from-login
     * flag. It then requests the disclaimer, so navigation waits for that response.
     */
    private val postResponseObserver = Observer<AutoLoginModel> { response ->
        prefs.setLogin(true)
        prefs.setConstaL3Value(response.token)
        prefs.setFromLogin(true)
        AnalyticsTracker.trackLoginSuccess(prefs.getSubsId() ?: "")
        checkDisclaimer()
    }

    private fun checkAutoLogin() {
        // Gated by ContactPermissionChecker. Without that permission the explanation dialog opens,
        // and requestPermission runs when the dialog is closed.
        if (ContactPermissionChecker.getInstance().hasPermission(this)) {
            val simserie = Utils.getSimSerial(this, this)
            val conType = Utils.getConnectionTypeName(applicationContext).lowercase(Locale.ENGLISH)
            // Here the connection type is rejected only when it equals Consta.WIFI, whereas
            // onRequestPermissionsResult requires it to equal the mobile name.
            if (simserie != prefs.getIccid() || conType == Consta.WIFI) {
                openLoginAuth()
            } else {
                viewModel.getTokenAutoLogin()
            }
            AnalyticsTracker.trackAutoLoginEnd()
        } else {
            showDialogPermission()
        }
        // Runs on every branch, even after navigation has started, because startActivity and
        // finish do not return early from this method.
        pageView(ConstaPageView.getOnBoarding(), ConstaPageView.getLogin())
    }

    private fun setupLoginButton() {
        // On tap, checkAutoLogin runs first; the button is then re-enabled and the session tracker
        // cleared, even if checkAutoLogin has already started another screen.
        viewBinding.btnLogin.configure(
            type = ButtonType.PRIMARY_ROUNDED,
            text = getString(R.string.login).uppercase(Locale.ROOT),
            onClick = {
                checkAutoLogin()
                viewBinding.btnLogin.setEnable(true)
                clearSession()
            }
        )
    }

    override fun onClick(v: View?) {
        // Matches by equality against the two toolbar buttons; any other view does nothing.
        when (v) {
            viewBinding.helpToolbar.btnBack -> dispatchBackPressed()
            viewBinding.helpToolbar.btnHelp -> {
                // The help screen opens first; the event is then tracked with the salted hash of
                // the normalised MSISDN rather than the raw number.
                startActivity(Intent(this, HelpActivity::class.java))
                val msisdn = prefs.getMsisdn() ?: ""
                val normalizedMsisdn = Utils.normalizeToLocal(msisdn)
                val hashedMsisdn = CryptoTool.hashWithSalt(normalizedMsisdn ?: "")
                AnalyticsTracker.trackHelpOpen(this, hashedMsisdn ?: "")
                pageView(ConstaPageView.getOnBoarding(), ConstaPageView.getChatCS())
            }
        }
    }

    private fun clearSession() {
        SessionTracker.instance.clear()
    }

    private fun showDialogPermission() {
        // Inflated with a null parent because the dialog supplies its own container; the
        // transparent window background removes the default dialog frame behind the custom layout.
        val dialogPermission = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(dialogPermission)

        val alertDialog = alertDialogBuilder.create()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        alertDialog.show()
        val btnClose: Button = dialogPermission.findViewById(R.id.btnClose)
        // Closing dismisses the dialog first and then starts the permission request.
        btnClose.setOnClickListener {
            alertDialog.dismiss()
            requestPermission()
        }
    }

    private fun checkDisclaimer() {
        // The result comes back through the response LiveData observed in observeDisclaimerCheck,
        // not as a return value.
        disclaimerViewModel?.checkDisclaimer(this@OnBoardingFragment, 1)
    }

    private fun observeDisclaimerCheck() {
        disclaimerViewModel?.response?.observe(
            this,
            Observer<ApiResponseBody?> { response ->
                response?.let {
                    // Status 200 with non-empty data opens home, and 404 opens the terms screen. A
                    // null response, or any other status including 200 with empty data, leaves the
                    // user on this screen.
                    if (it.status_code == 200 && it.data.orEmpty().isNotEmpty()) {
                        openHomePage()
                    } else if (it.status_code == 404) {
                        openLoginTnC()
                    }
                }
            }
        )
    }

    private fun openLoginAuth() {
        // CLEAR_TASK with NEW_TASK empties the current task so the target becomes its root, and
        // finish() ends this activity, so back cannot return to on-boarding.
        val intent = Intent(this, LoginAuthActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        startActivity(intent)
        finish()
    }

    private fun openLoginTnC() {
        val intent = Intent(this, LoginTermConditionActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // Uses the same stack clearing as openLoginAuth, and also sets the splash flag and
                // is_next_page to true for the terms screen.
                putExtra(AxisnetTag.Splash.value, true)
                putExtra("is_next_page", true)
            }
        startActivity(intent)
        finish()
    }

    private fun openHomePage() {
        val intent = Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The home screen receives only the splash flag, on top of the same stack clearing.
            putExtra(AxisnetTag.Splash.value, true)
        }
        startActivity(intent)
        finish()
    }

    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // While a scroll is in progress, highlights the page last stored by onPageSelected.
            viewBinding.indicosOnBoarding.setSelection(pageIndex)
        }

        override fun onPageScrollStateChanged(page: Int) {}

        override fun onPageSelected(position: Int) {
            // Kept so that onPageScrolled can hold the indicator on the selected page.
            pageIndex = position
        }
    }

    private fun pageView(lastPage: String, currentPage: String) {
        // Seconds since the timestamp stored when the on-boarding page was paused
        val onBoardingPage = (System.currentTimeMillis() - prefs.getOnBoardingPageTime()) / 1000
        // Integer division truncates: a pause at 1,000,000 ms and a current time of 1,045,900 ms
        // give 45 seconds, sent as "45" with the device ID and the hashed MSISDN.
        AnalyticsTracker.trackPageView(
            ConstaPageView.getOnBoarding(), lastPage, currentPage,
            onBoardingPage.toString(),
            Utils.getDeviceId(this),
            CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs.getMsisdn() ?: "")) ?: ""
        )
    }
}
