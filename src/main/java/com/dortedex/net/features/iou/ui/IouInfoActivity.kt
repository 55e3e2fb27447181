/*
 * Shows a paged terms screen for the IOU feature and records the user's agreement. render lays out
 * the view, injects the view-model factory, then wires back handling, reads the payment flag from
 * the intent, observes the view model's terms state, requests it, logs analytics and binds the
 * buttons. Each loaded term becomes one slider fragment in the shared fragments list, which the
 * pager adapter and PageSelectedListener both read. Agreeing stores the flag in prefs and returns
 * RESULT_OK, while backing out unagreed or in payment mode goes to HomeActivity.
 */
package com.dortedex.net.features.iou.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.iou.adapters.IouInfoPagerAdapter
import com.dortedex.net.features.iou.fragments.SliderInfoPulsaDaruratFragment
import com.dortedex.net.features.iou.viewmodels.IouViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.HomeActivity
import com.google.gson.Gson
import app.data.model2.IouTncModel as TermConditionResponse
import analytics.IouAnalytics
import com.dortedex.net.databinding.ActivityIouInfoBinding
import com.dortedex.net.core.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class IouInfoActivity : CoreActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: IouViewModel by viewModels { viewModelFactory }

    private val binding: ActivityIouInfoBinding by lazy {
        ActivityIouInfoBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until initDependencies runs; every read uses a safe call, so a null value skips
     * the read or write.
     */
    internal var prefs: SharedPreferencesHelper? = null

    internal var isIouPayment = false

    /**
     * Setting up the view adds one fragment per term and never clears the list;
     * PageSelectedListener uses its last index to find the final page.
     */
    internal val fragments = arrayListOf<SliderInfoPulsaDaruratFragment>()

    /**
     * Injection must come before anything touches viewModel, because the lazy delegate reads the
     * lateinit factory. initDependencies must come before openTncIou, which needs prefs, and the
     * observer is attached before fetchData starts the request.
     */
    override fun render() = launch(Dispatchers.Main) {
        setContentView(binding.root)
        viewComponent.inject(this@IouInfoActivity)

        initOnBackPressedHandler()
        loadWindowDecoration()
        initDependencies()
        processIntent()
        registerObserver()
        fetchData()
        openTncIou()
        initListener()
    }

    private fun fetchData() {
        viewModel.getIouTnc()
    }

    private fun initDependencies() {
        prefs = SharedPreferencesHelper(this@IouInfoActivity)
    }

    private fun initListener() {
        binding.apply {
            useIouButton.setOnClickListener {
                prefs?.agreedIou = true
                moveToIouMain()
            }

            backButton.setOnClickListener {
                dispatchBackPressed()
            }
        }
    }

    private fun initOnBackPressedHandler() {
        addBackPressedAction {
            // A null prefs makes the comparison false, so outside payment mode the screen just
            // finishes. An unagreed user, or any payment-mode visit, is sent to HomeActivity with
            // CLEAR_TOP instead.
            if (prefs?.isAgreedIou() == false || isIouPayment) {
                startActivity(
                    Intent(this@IouInfoActivity, HomeActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                )
                finish()
            } else {
                finish()
            }
        }
    }

    private fun loadWindowDecoration() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    private fun moveToIouMain() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun openTncIou() {
        IouAnalytics.trackTNC(PriceFormatter.toBinary(prefs?.isFirstTimeTncIou()))
        prefs?.setFirstTimeTncIou(false)
    }

    private fun processIntent() {
        // Defaults to false when the caller passes no extra.
        isIouPayment = intent.getBooleanExtra("tnc_iou_payment", false)
    }

    private fun registerObserver() {
        viewModel.tncDataState.observe(this) {
            when (it) {
                Resource.Loading -> {
                    showDialogLoading(true)
                }

                is Resource.Error -> {
                    showDialogLoading(false)
                    showDialogError()
                }

                is Resource.Success -> {
                    showDialogLoading(false)
                    setView(it.data)
                }

                is Resource.Empty -> {
                    showDialogLoading(false)
                    // An Empty result is handled by sending the user to the login screen rather
                    // than showing the pager.
                    Utils.moveToLogin(this)
                }

                else -> Unit
            }
        }
    }

    private fun setView(response: TermConditionResponse?) {
        when {
            response == null -> {
                // Skips the popup when the activity is already finishing, so no dialog is attached
                // to a closing window.
                if (!isFinishing) {
                    showDialogError()
                }
            }

            else -> {
                response.termCondition.forEach {
                    // Each term's data is serialized to a JSON string so the fragment receives it
                    // as a plain string argument.
                    val convert = Gson().toJson(it.data)
                    val fragment = SliderInfoPulsaDaruratFragment.getInstance(
                        bg = it.image,
                        item = convert
                    )

                    fragments.add(fragment)
                }

                setViewPager()
            }
        }
    }

    private fun setViewPager() {
        // The adapter is given the same fragments list that PageSelectedListener reads, so page
        // positions map directly to list indices.
        IouInfoPagerAdapter(supportFragmentManager, lifecycle, fragments).apply {
            binding.viewPager.adapter = this
            binding.viewPager.registerOnPageChangeCallback(PageSelectedListener(binding, this@IouInfoActivity))
            binding.pageIndicator.setCount(this.itemCount)
        }
    }

    private fun showDialogError() {
        Utils.showNotificationPopup(
            this@IouInfoActivity,
            binding.root,
            getString(2132018799),
            resources.getResourceEntryName(com.dortedex.net.R.drawable.ic_gift_icon_merchant),
            Consta.LAYOUT_CALL_DIALOG
        )
    }
}
