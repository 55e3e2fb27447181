/*
 * Loads the Lordenix terms through the view model and shows them as ViewPager2 slides, one
 * fragment per TncUIModel, each given the model as a Gson JSON string. Two view model LiveData
 * streams drive the screen: the success stream builds the pages, and the error stream shows the
 * error view or hands a 401 to AppUtils.handleUnauthorized. The error view's retry button runs
 * loadData again. PageChangeListener reads the fragments list to decide when the next button
 * appears, so the list is filled before the adapter is set.
 */
package com.dortedex.net.features.tnc.multiple

import android.content.Context
import android.view.View
import com.dortedex.net.R
import com.dortedex.net.features.iou.adapters.IouPagerAdapter
import com.dortedex.net.features.lordenix.ui.onboard.SliderLordenixOnboardingFragment
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.ui.BaseActivity
import com.google.gson.Gson
import models.TncUIModel
import utils.AppUtils
import java.net.HttpURLConnection
import javax.inject.Inject
import com.dortedex.net.extensions.PriceFormatter as BooleanIntConverter
import analytics.AnalyticsTracker
import com.dortedex.net.databinding.AlifetimeTncBinding
import viewutils.ViewVisibilityHelper

/**
 * Shows the Lordenix terms as swipeable slides, one per TncUIModel; both the close and next buttons
 * leave the screen.
 */
class LordenixTncActivity : BaseActivity() {

    /**
     * Stays null until onCreateStuff inflates it. Every access uses a safe call, so any earlier
     * call does nothing.
     */
    private var binding : AlifetimeTncBinding? = null

    /**
     * populateData fills this list, and PageChangeListener reads its lastIndex to find the final
     * slide.
     */
    var fragments = arrayListOf<SliderLordenixOnboardingFragment>()

    @Inject
    lateinit var viewModel : LordenixViewModel


    override fun initUI() {
        viewModel = LordenixViewModel(this.application)
        loadData()
        // LiveData hands its latest value to an observer once that observer is active, so a result
        // that arrives before this registration still reaches the screen.
        setupObserver()
    }

    private fun loadData() {
        // Whichever observer fires first closes this dialog, whether it reports success or an
        // error.
        showDialogLoading(true)
        viewModel.getLordenixTnC()
    }

    override fun initListener() {
        binding?.btnClose?.setOnClickListener(this)
        binding?.nextBtn?.setOnClickListener(this)
    }

    private fun setViewPager() {
        binding?.apply {
            val adapter = IouPagerAdapter(
                supportFragmentManager,
                lifecycle,
                fragments
            )

            viewPagerLordenixOnboarding.adapter = adapter
            // The apply receiver is the binding, and the activity is passed so the callback can
            // read fragments.
            viewPagerLordenixOnboarding.registerOnPageChangeCallback(PageChangeListener(this, this@LordenixTncActivity))
            // The indicator gets one dot per page, for example three dots for three models, or
            // none when the list is empty.
            onboardingPin.setCount(adapter.itemCount)

        }
    }

    private fun populateData(content: List<TncUIModel>) {
        // Without a binding the content is dropped and no pager is set up.
        if (binding != null) {
            setUIVisibility(true)
            if (content.isNotEmpty()) {
                content.forEach {
                    val gson = Gson().toJson(it)
                    fragments.add(
                        SliderLordenixOnboardingFragment.getInstance(gson)
                    )
                }
            } else {
                // With an empty list the next button is hidden and the error view shows the
                // empty-terms text, but setViewPager still runs and sets up zero pages.
                setUIVisibility(false)
                val message = getString(R.string.lordenix_tnc_empty)
                setErrorView(message)
            }

            setViewPager()
        }
    }

    private fun handleErrorState(
        statusCode: Int,
        message: String
    ) {
        setUIVisibility(false)
        when(statusCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> AppUtils.handleUnauthorized(this)
            else -> setErrorView(message)
        }
    }

    private fun setUIVisibility(isShown : Boolean = false) {
        // The two views are always opposite: true makes nextBtn VISIBLE and errorView GONE, and
        // false does the reverse.
        fun getVisibilityAdjustment(isShown: Boolean) = if (isShown) View.VISIBLE else View.GONE
        binding?.apply {
            nextBtn.visibility = getVisibilityAdjustment(isShown)
            errorView.visibility = getVisibilityAdjustment(!isShown)
        }
    }

    private fun setErrorView(message: String) {
        binding?.apply {
            errorView.apply {
                // Retry goes back through loadData, which shows the loading dialog again and asks
                // for the terms again.
                setButton(getString(R.string.cobalagi)) {
                    loadData()
                }

                setErrorTitle(getString(R.string.title_error_global))
                // A blank message falls back to a fixed connection-error text.
                setErrorMessage(
                    if (message.isBlank()) "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!" else message
                )
            }

            // The page indicator stays hidden while the error view is shown.
            ViewVisibilityHelper.hideView(onboardingPin)
        }
    }

    private fun setupObserver() {
        with(viewModel) {
            tncMultipleUIModel.observe(this@LordenixTncActivity) {
                showDialogLoading(false)
                populateData(it)
            }

            errTncMultipleUIResponse.observe(this@LordenixTncActivity) {
                showDialogLoading(false)
                // A null pair or a null code goes through toIntOrDefault, and a null message
                // becomes "", which then gets the fallback text.
                handleErrorState(BooleanIntConverter.toIntOrDefault(it?.first), it?.second ?: "")
            }
        }
    }

    override fun onClick(v: View?) {
        binding?.apply {
            when(v) {
                // Both buttons leave through onBackPressed, and the next button logs the
                // onboarding event first.
                btnClose -> onBackPressed()
                nextBtn -> {
                    AnalyticsTracker.trackLordenixOnBoard()
                    onBackPressed()
                }
            }
        }
    }

    override fun getContext(): Context = this

    override fun onCreateStuff() {
        // The other methods reach their views only through binding, so they act only after this
        // runs.
        binding = AlifetimeTncBinding.inflate(layoutInflater)
        setContentView(binding?.root)
    }
}
