/*
 * Shows the bonuses for one ticket pass. It requests them through the view model and swaps between
 * loading, success and error views as the observed state changes. render runs the setup steps in a
 * fixed order: inject, read the ticket pass id, observe, request, then set the content view.
 * Tapping a bonus logs a tracking event and opens the detail screen through the result launcher.
 * The one onResult callback then handles the outcome: it reloads the list, or closes with a reload
 * code for the caller, and shows any error message passed back.
 */
package com.dortedex.net.features.obneria.ui.activities

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dortedex.core.enums.Spacing
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment
import com.dortedex.net.features.obneria.helpers.ObneRiaHelper
import com.dortedex.net.features.obneria.models.ui.FWBonusModel
import com.dortedex.net.features.obneria.ui.adapter.FWBonusAdapter
import com.dortedex.net.features.obneria.viewmodels.FWBonusViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.moengage.core.internal.utils.CoreUtils
import com.dortedex.net.databinding.FwBonusBinding
import decoration.WindowDecorationHelper
import app.util2.parseColorOrDefault
import network.ApiError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uimodel.FlashWarBonusUi as FlashWarBonusData
import com.dortedex.net.core.Resource
import tracking.FlashWarTracker
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show

class FWBonusActivity : CoreActivity() {
    private val binding by lazy { FwBonusBinding.inflate(layoutInflater) }
    /**
     * Handler for the next launcher result. It is replaced each time a detail screen is opened, so
     * only the latest handler runs.
     */
    private var onResult: ((ActivityResult?) -> Unit)? = null

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * viewModelFactory is lateinit, so this delegate must not be read before initInjection has
     * run. It is first read in initObserver.
     */
    private val viewModel: FWBonusViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onResult?.invoke(it)
    }
    /**
     * Stays empty when the intent has no ticket_pass_id extra, and the empty value is still passed
     * to the view model and the detail screen.
     */
    private var ticketPassId = ""

    /**
     * Injection must come first because the view model delegate and prefs depend on it. The
     * observer is attached before the request is made, and the content view is set only after
     * that.
     */
    override fun render() = launch(Dispatchers.Main) {
        initInjection()
        initExtras()
        initObserver()
        initApi()
        initView()
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initExtras() {
        ticketPassId = intent.getStringExtra("ticket_pass_id") ?: ""
    }

    private fun initObserver() {
        // An Empty state sends the user to login rather than showing an empty list.
        viewModel.getFWGBonusesState.observe(this, Observer { response ->
            when (response) {
                is Resource.Success -> handleGetBonusesFWSuccess(response.data)
                is Resource.Loading -> handleGetBonusesLoading()
                is Resource.Empty -> Utils.moveToLogin(this)
                is Resource.Error -> handleGetBonusesFWError(response.error)
                else -> Unit
            }
        })
    }

    private fun initApi() {
        loadApiBonusList()
    }

    private fun initView() {
        setContentView(binding.root)
        loadWindowDecorationView()
        loadToolbarView()
        loadBackgroundView()
    }

    private fun loadApiBonusList() {
        viewModel.getObneRiaBonus(ticketPassId)
    }

    private fun openFWBonusDetail(model: FWBonusModel) {
        Intent(this, FWBonusDetailActivity::class.java).apply {
            putExtra("product_detail", model)
            putExtra("ticket_pass_id", ticketPassId)
        }.also { intent ->
            onResult = {
                // Reload the list, or close and pass the result code back to the caller
                when (it?.resultCode) {
                    // RESULT_RELOAD keeps this screen open and fetches the list again.
                    FWBonusDetailActivity.RESULT_RELOAD -> loadApiBonusList()
                    // This code is forwarded unchanged to the caller, and this screen closes.
                    LordenixDashboardFragment.RESULT_CODE_RELOAD_FW -> {
                        setResult(LordenixDashboardFragment.RESULT_CODE_RELOAD_FW, Intent())
                        finish()
                    }
                }


                val errorMessage = it?.data?.getStringExtra("extra_error_message") ?: ""
                if (errorMessage.isNotBlank()) showErrorMessage(errorMessage)
            }
            // Whatever the result code, a non-blank extra_error_message in the returned data is
            // shown afterwards. A null result or null data gives an empty string, so no popup
            // appears.
            launcher.launch(intent)
        }
    }

    private fun handleOnBonusClicked(model: FWBonusModel) {
        // The tracking call runs before navigation, with the current user level read from prefs.
        FlashWarTracker.trackChooseBonusObneRia(model.bonusName, prefs.getCurrentUserLevel())
        openFWBonusDetail(model)
    }

    private fun handleGetBonusesLoading() = binding.run {
        loadingCv.show()
        loadingCv.startLoading()
        successViewGroup.hide()
        errorCv.hide()
    }

    private fun handleGetBonusesFWSuccess(data: FlashWarBonusData?) = binding.run {
        stopLoading()
        successViewGroup.show()
        errorCv.hide()
        // Null data gives an empty badge text and an empty list instead of an error view.
        loadBadgeView(data?.obneRiaEndFormatted ?: "")
        loadListBonusView(data?.bonusList ?: listOf())
    }

    private fun handleGetBonusesFWError(error: ApiError) = binding.run {
        stopLoading()
        successViewGroup.hide()
        errorCv.show()
        errorCv.setErrorTitle(getString(R.string.title_error_global))
        // Retry requests the list again with the same ticketPassId.
        errorCv.setButton(getString(R.string.cobalagi)) {
            loadApiBonusList()
        }
        errorCv.setErrorMessage(error.message)
        errorCv.setErrorImage(R.drawable.ic_error_500)
        FlashWarTracker.trackError(error)
    }

    private fun stopLoading() = binding.loadingCv.run {
        hide()
        stopLoadingView()
    }

    private fun loadListBonusView(bonuses: List<FWBonusModel>) {
        // A new adapter is built on every success, including after a retry or reload.
        val fwBonusAdapter = FWBonusAdapter(this,
            mapRibbonListBonusView(bonuses), ::handleOnBonusClicked)
        binding.bonusListRv.adapter = fwBonusAdapter
    }

    private fun loadBadgeView(date: String) = binding.fwDateBadgeCv.run {
        bind(date, verticalSpacing = Spacing.x8, horizontalSpacing = Spacing.x16)
    }

    private fun loadToolbarView() = binding.fwToolbarCv.run {
        setBackgroundColor(ObneRiaHelper.backgroundColor.parseColorOrDefault("#EB008B"))
        bind(getString(R.string.text_bonus_flash_war)) { finish() }
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.applyTo(this)
    }

    private fun loadBackgroundView() = binding.backgroundView.run {
        setBackgroundColor(ObneRiaHelper.backgroundColor.parseColorOrDefault("#EB008B"))
    }

    private fun mapRibbonListBonusView(bonuses: List<FWBonusModel>): List<FWBonusModel> {
        // A HashSet keeps each lookup cheap. For example, config ids [A, C] and bonuses with
        // product ids A and B give isHaveRibbon true and false.
        val fwProductId = ObneRiaHelper.getFWRibbonConfigRC().toHashSet()
        return bonuses.map { fwBonusModel ->
            fwBonusModel.apply {
                isHaveRibbon = fwProductId.contains(fwBonusModel.productId)
            }
        }
    }

    private fun showErrorMessage(error: String){
        // If the popup throws any exception, the same text is shown as a toast instead.
        try {
            Utils.showNotificationPopup(
                this, binding.root,
                error, resources.getResourceEntryName(R.drawable.ic_error),
                Consta.defaultNotificationAction()
            )
        } catch (e: Exception) {
            CoreUtils.showToast(this, error)
        }
    }
}
