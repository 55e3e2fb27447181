/*
 * Shows a landing screen whose onboarding slider is filled from a view model, and leads the user
 * through a confirmation dialog to an OTP screen. Callers launch it through the companion start
 * method, which stores a source string in the intent, and that source is attached to analytics
 * events. initUI injects dependencies first, then requests the landing data and observes its UI
 * state. Success fills the slider, and error shows a retry view and reports the error details,
 * both read from the view model's state.
 */
package com.dortedex.net.features.brandporta.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.customViews.OnboardingSliderCv
import com.dortedex.net.features.brandporta.dialog.SwitchToXlConfirmationDialog
import com.dortedex.net.features.brandporta.viewmodel.BrandPortaViewModel
import com.dortedex.net.ui.BaseActivity
import javax.inject.Inject
import analytics.AnalyticsTracker
import com.dortedex.net.databinding.GameTokenDetailBinding
import di.DaggerViewVisibilityHelper
import module.AppModule
import app.analytics5.EventTracker as ErrorTracker
import uistate.BrandPortaUIState

class BrandPortaLandingActivity : BaseActivity() {

    companion object {
        const val BRAND_PORTA_NOTIFICATION_TYPE = "brandporta"
        private const val SOURCE = "SOURCE"
        /**
         * The enum's value string, not its name, is stored under the SOURCE key.
         */
        fun start(context: Context, source: BrandPortaSource) {
            val starter = Intent(context, BrandPortaLandingActivity::class.java)
                .putExtra(SOURCE, source.value)
            context.startActivity(starter)
        }

        enum class BrandPortaSource(val value: String) {
            POPUP("popup"),
            BANNER("banner"),
            SETTINGS("settings"),
            INBOX("inbox"),
            DEEPLINK("deeplink")
        }
    }

    override fun getContext(): Context = this

    private val binding: GameTokenDetailBinding by lazy {
        GameTokenDetailBinding.inflate(layoutInflater)
    }
    /**
     * This is a getter rather than a stored field, so each read returns the view model's current
     * state at the moment a callback runs.
     */
    private val state: BrandPortaUIState
        get() =
            viewModel.state
    /**
     * A new attribute object is built on every access, with its button texts resolved from string
     * resources.
     */
    private val onboardingSliderAttribute: OnboardingSliderCv.OnboardingSliderAttribute
        get() = OnboardingSliderCv.OnboardingSliderAttribute(
            primaryButtonText = getString(R.string.switch_to_xl_title),
            secondaryButtonText = getString(R.string.lbl_bantuan),
            isDescriptionTextVisible = true,
            isHelpTextVisible = true,
            isOkButtonWebViewVisible = true
        )

    /**
     * If the activity was opened without the extra, orEmpty makes the source a blank string rather
     * than null.
     */
    private val source: String by lazy {
        intent?.extras?.getString(SOURCE).orEmpty()
    }

    /**
     * The lazy delegate reads viewModelFactory on first access, so that access must happen after
     * injection or the lateinit field throws.
     */
    private val viewModel: BrandPortaViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateStuff() {
        setContentView(binding.root)
    }

    override fun initListener() {
    }

    override fun initUI() {
        injectToViewComponent()
        viewModel.getBrandPortaLandingDataList()

        observeGetBrandPortaLandingDataList()
    }

    private fun injectToViewComponent() {
        DaggerViewVisibilityHelper.builder()
            .appModule(AppModule(application))
            .build()
            .inject(this)
    }

    private fun observeGetBrandPortaLandingDataList() {
        viewModel.getBrandPortaLandingDataListUIState.observe(this) { uiState ->
            when (uiState) {
                // Any state besides these three falls to the empty else branch and changes
                // nothing.
                UIState.LOADING -> showDialogLoading(showLoading = true)
                UIState.SUCCESS -> {
                    showDialogLoading(showLoading = false)
                    setOnboardingSliderCvData()
                }
                UIState.ERROR -> {
                    showDialogLoading(showLoading = false)
                    settOnboardingSliderCvError()
                    // The error is reported with the path, code and message held in the view
                    // model's state.
                    ErrorTracker.trackError(
                        state.brandPortaLandingDataListError.path,
                        state.brandPortaLandingDataListError.code,
                        state.brandPortaLandingDataListError.message
                    )
                }
                else -> {}
            }
        }
    }

    override fun onClick(view: View?) {

    }

    /**
     * The confirm callback opens the OTP screen, logs the click with the launch source, and then
     * dismisses the dialog.
     */
    private fun onClickSwitchToXlButton() {
        SwitchToXlConfirmationDialog.newInstance(
            onClickSwitchButton = { currentFragment ->
                BrandPortaOtpActivity.start(this)
                AnalyticsTracker.trackMoveToXlClick(source)
                currentFragment.dismissAllowingStateLoss()
            }
        ).also {
            // The activity's class name is used as the fragment tag.
            it.show(
                supportFragmentManager,
                BrandPortaLandingActivity::class.java.name
            )
        }
    }

    /**
     * The next button opens the confirmation dialog, and the close button goes through
     * onBackPressed.
     */
    private fun setOnboardingSliderCvData() {
        binding.onboardingSlider.setupSlider(
            dataList = state.onboardingSliderDataList,
            attribute = onboardingSliderAttribute,
            onClickNextButton = ::onClickSwitchToXlButton,
            onClickCloseButton = ::onBackPressed,
            onClickHelpTv = {
                AnalyticsTracker.trackLandingHelpButtonClick(source)
            }
        )
    }

    private fun settOnboardingSliderCvError() {
        binding.onboardingSlider.showError(
            message = state.brandPortaLandingDataListError.message,
            onClickTryAgain = {
                viewModel.getBrandPortaLandingDataList()
            },
            onClickCloseButton = ::onBackPressed
        )
    }
}
