/*
 * Runs a one-time-password check before migrating the current number to XL, then sends the user
 * back through the login screen. initUI injects dependencies, requests an OTP for the stored
 * msisdn and subscribes to three view-model streams. A received OTP shows the input view, a
 * completed code is validated, and a validation response starts the migration. The migration state
 * then leads to either an error toast or a success dialog. Leaving that dialog clears preferences
 * (keeping a few values), resets the session monitor and restarts at LoginAuthActivity with the
 * deep link from the migration response.
 */
package com.dortedex.net.features.brandporta.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.BaseActivity
import com.dortedex.net.ui.homePage.home.viewModel.OtpViewModel
import com.dortedex.net.ui.splashLogin.viewModel.OtpLoginViewModel
import viewutils.ViewVisibilityHelper
import di.DaggerViewVisibilityHelper
import com.dortedex.net.databinding.ActivityBrandPortaOtpBinding
import app.analytics5.EventTracker as ErrorTracker
import javax.inject.Inject
import module.AppModule
import analytics.AnalyticsTracker3 as SessionMonitor

class BrandPortaOtpActivity : BaseActivity() {

    @Inject
    lateinit var prefHelper: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val otpViewModel by viewModels<OtpViewModel>()

    private val otpLoginViewModel by viewModels<OtpLoginViewModel>()

    /**
     * Unlike the other two view models, this one is built by the injected factory, so it must not
     * be touched before injectToViewComponent has run; its first access is in observeMigrateToXl,
     * after injection.
     */
    private val brandPortaViewModel by viewModels<BrandPortaViewModel>(
        factoryProducer = { viewModelFactory }
    )

    private val binding by lazy {
        ActivityBrandPortaOtpBinding.inflate(layoutInflater)
    }

    /**
     * A getter rather than a stored value, so the error and response fields are read when the UI
     * state arrives.
     */
    private val brandPortaState get() = brandPortaViewModel.state

    override fun getContext(): Context {
        return this
    }

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun onClick(v: View?) {}

    override fun initListener() {}

    override fun initUI() {
        // Injection must come first: getOtpCode reads prefHelper and brandPortaViewModel needs
        // viewModelFactory, and both lateinit fields would throw if unset.
        injectToViewComponent()
        getOtpCode()
        observeGetOtpCode()
        observeValidateOtpCode()
        observeMigrateToXl()
    }

    private fun injectToViewComponent() {
        DaggerViewVisibilityHelper.builder()
            .appModule(AppModule(application))
            .build()
            .inject(this)
    }

    private fun getOtpCode() {
        // A missing msisdn is sent as an empty string rather than skipping the request.
        otpViewModel.sendDataOtp(prefHelper.msisdn ?: "")
    }

    private fun observeGetOtpCode() {
        otpViewModel.loadingOtp.observe(this, ::showDialogLoading)
        otpViewModel.otpResponse.observe(this) {
            setOtpCv()
        }
        // A failed OTP request shows an error in the OTP view whose retry calls getOtpCode again
        // and whose back action closes the screen; the failure is also reported to the error
        // tracker.
        otpViewModel.errorOtpLogin.observe(this) { apiError ->
            binding.otpCv.showRequestOtpError(
                apiError = apiError.message,
                actionRetry = ::getOtpCode,
                customBackPressedCallBack = ::onBackPressed
            )
            ErrorTracker.trackError(apiError.path, apiError.code, apiError.message)
        }
    }

    private fun setOtpCv() {
        binding.otpCv.setupOtpView(
            isShowOtpCv = true,
            customBackPressedCallBack = ::onBackPressed,
            requestOtp = ::getOtpCode,
            actionAfterSuccessInputOtp = ::validateOtpCode
        )
    }

    private fun validateOtpCode(otpCode: String) {
        otpLoginViewModel.validateOtpCode(
            this,
            otpCode,
            Utils.getDeviceId(this)
        )
    }

    private fun observeValidateOtpCode() {
        otpLoginViewModel.loading.observe(this, ::showDialogLoading)
        // Any emitted validation response, whatever its content, starts the migration; validation
        // failures come only through messageError below.
        otpLoginViewModel.response.observe(this) {
            brandPortaViewModel.migrateToXl()
        }

        // The error message goes straight to the OTP view so the user can re-enter the code.
        otpLoginViewModel.messageError.observe(this, binding.otpCv::setErrorOtp)
    }

    private fun observeMigrateToXl() {
        // LOADING shows the dialog, SUCCESS and ERROR hide it before acting, and every other state
        // is ignored.
        brandPortaViewModel.migrateToXlUIState.observe(this) { state ->
            when (state) {
                UIState.LOADING -> showDialogLoading(true)

                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    showSuccessSwitchToXlDialog()
                }

                UIState.ERROR -> {
                    showDialogLoading(false)
                    // Details come from the view model's state, not from the emitted UI state,
                    // which carries only the phase.
                    showToast(this, brandPortaState.migrateToXlError.message)
                    ErrorTracker.trackError(
                        path = brandPortaState.migrateToXlError.path,
                        code = brandPortaState.migrateToXlError.code,
                        message = brandPortaState.migrateToXlError.message
                    )
                }

                else -> {}
            }
        }
    }

    private fun showSuccessSwitchToXlDialog() {
        val title = getString(R.string.switch_to_xl_success_title)
        val primaryAlt = getString(R.string.open_myxl_app)
        val secondaryAlt = getString(R.string.later)

        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.ic_check_green_basic,
            strDescription = getString(R.string.payment_method_succesfully_switched_desc),
            strTitle = title,
            strBtnPrimary = primaryAlt,
            strBtnText = secondaryAlt
        )

        // The primary button records the click, then clears the session and leaves for login.
        dialog.setOnPrimaryBtnClickListener {
            AnalyticsTracker.trackPrimaryButtonPopupClick(title, primaryAlt)
            clearUtils()
            openLoginOtpActivityThenXlApp()
        }

        // The secondary button records a cancel and dismisses the dialog without leaving the
        // screen itself.
        dialog.setOnSecondaryBtnClickListener {
            AnalyticsTracker.trackCancelPopupClick(title)
            dialog.dismissAllowingStateLoss()
        }

        dialog.setOnCancelListener {
            AnalyticsTracker.trackCancelPopupClick(title)
        }

        // Runs the same clear-and-leave sequence as the primary button, so reaching this listener
        // also ends this screen.
        dialog.setOnDismissListener {
            clearUtils()
            openLoginOtpActivityThenXlApp()
        }

        dialog.show(supportFragmentManager, BrandPortaOtpActivity::class.java.name)
    }

    private fun openLoginOtpActivityThenXlApp() {
        // NEW_TASK with CLEAR_TASK empties the current task, so LoginAuthActivity becomes its only
        // activity and back does not return here.
        val intent = Intent(this, LoginAuthActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These extras ask the login screen to open the app with the deep link from the
            // migration response.
            putExtra("is_open_my_xl_app_extra", true)
            putExtra(
                "my_xl_deep_link_extra",
                brandPortaState.migrateToXlResponse.myXLDeeplink
            )
        }
        startActivity(intent)
        finish()
    }

    private fun clearUtils() {
        // Values that must survive clearing the preferences
        val uidMaya = prefHelper.uidMaya
        // Read before clearPreferences, which would otherwise drop them.
        val prevMsisdn = prefHelper.msisdn
        val prevIsAlreadyTriedMigratingToXl = prefHelper.isAlreadyTriedMigratingToXl()

        prefHelper.clearPreferences()

        prefHelper.apply {
            // A null uid is stored as an empty string; the user is then marked as not
            // first-installed and logged out.
            setUidMaya(uidMaya ?: "")
            setFirstInstalled(false)
            setLogin(false)
            setPreviousUserMsisdn(prevMsisdn ?: "")
            setPreviousUserAlreadyTriedMigrating(prevIsAlreadyTriedMigratingToXl)
        }

        // Resets the session monitor alongside the cleared preferences.
        SessionMonitor.reset()
    }

    companion object {
        /**
         * Starts this screen from any Context; no extras are needed because the msisdn comes from
         * preferences.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BrandPortaOtpActivity::class.java))
        }
    }
}
