/*
 * Shows the list of IOU denominations, lets the user pick one and opens payment confirmation for
 * it. render runs setup on the main dispatcher in a fixed order: inject, build the toolbar and
 * observer, attach the adapter, then request data. The observer turns each Resource state into the
 * loading dialog, an error popup, an adapter refill or a jump to login. A row click stores the
 * chosen denom and its position and enables the top-up button only for a usable denom. Pressing
 * that button sends analytics, then starts PaymentConfirmationActivity with data the view model
 * builds.
 */
package com.dortedex.net.features.iou.ui

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.dispatchBackPressed
import com.dortedex.net.features.iou.adapters.IouDenomAdapter
import com.dortedex.net.features.iou.viewmodels.IouViewModel
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.ui.PaymentConfirmationActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.databinding.ActivityIouDenomListBinding
import analytics.IouAnalytics
import app.data.model2.IouDenomModel as DenomModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.core.Resource
import decoration.WindowDecorationHelper

class IouDenomListActivity : CoreActivity() {

    /**
     * Filled by viewComponent.inject in render; viewModel reads it on first access, so nothing may
     * touch viewModel before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: ActivityIouDenomListBinding by lazy {
        ActivityIouDenomListBinding.inflate(layoutInflater)
    }

    val viewModel: IouViewModel by viewModels { viewModelFactory }

    /**
     * Stays null until a row is clicked; the top-up button is disabled until then, so the click
     * handlers expect a selection.
     */
    private var selectedDenom: DenomModel? = null

    /**
     * Zero-based adapter position of the chosen row; -1 means nothing chosen yet.
     */
    private var selectedPosition: Int = -1

    private var prefs: SharedPreferencesHelper? = null

    private val denomAdapter by lazy {
        IouDenomAdapter(this, arrayListOf())
    }

    /**
     * Injection comes before registerObserver and fetchData because both reach viewModel, and
     * setUpAdapter runs before fetchData so results have a list to land in.
     */
    override fun render() = launch(Dispatchers.Main) {
        setContentView(binding.root)
        viewComponent.inject(this@IouDenomListActivity)
        initToolbar()
        loadWindowDecorationView()
        initDependencies()
        registerObserver()
        setUpAdapter()
        fetchData()
        initListener()
    }

    private fun initToolbar() {
        binding.apply {
            toolbar.apply {
                setToolbarTitle(getString(R.string.pulsa_siaga))
                setLeftIcon { dispatchBackPressed() }
            }
        }
    }

    private fun initDependencies() {
        prefs = SharedPreferencesHelper(this)
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.setup(this)
    }

    private fun registerObserver() {
        viewModel.getIouDenomData().observe(this) {
            // Only Error, Loading, Success and Empty change the screen; any other state is
            // ignored.
            when (it) {
                is Resource.Error -> {
                    showDialogLoading(false)
                    showErrorMessage(it.exception?.message)
                }

                is Resource.Loading -> {
                    showDialogLoading(true)
                }

                is Resource.Success -> {
                    showDialogLoading(false)
                    // Unchecked cast; if data is null the current list stays as it is.
                    val data = it.data as ArrayList<DenomModel>?
                    if (data != null) {
                        setSuccessView(data)
                    }
                }

                is Resource.Empty -> {
                    showDialogLoading(false)
                    // An Empty result is treated as a lost session and sends the user to login
                    // instead of showing an empty list.
                    Utils.moveToLogin(this@IouDenomListActivity)
                }

                else -> Unit
            }
        }
    }

    private fun showErrorMessage(message: String?) {
        Utils.showNotificationPopup(
            this,
            binding.root,
            message.orEmpty(),
            resources.getResourceEntryName(R.drawable.ic_error_box),
            Consta.notificationErrorType()
        )
    }

    private fun setSuccessView(data: ArrayList<DenomModel>) {
        denomAdapter.apply {
            // Clearing first makes each Success replace the list rather than append to it.
            clear()
            addItems(data)
        }
    }

    private fun setUpAdapter() {
        denomAdapter.setListenerClaim(object : IouDenomAdapter.DenomClickListener {
            override fun onClick(item: DenomModel, position: Int) {
                onAdapterClick(item, position)
            }
        })

        binding.apply {
            rvIouDenom.layoutManager = LinearLayoutManager(this@IouDenomListActivity)
            rvIouDenom.adapter = denomAdapter
        }
    }

    private fun fetchData() {
        // Disabled on every fetch, so a fresh list needs a new row click before top-up is
        // possible.
        binding.btnManualTopUp.isEnabled = false
        viewModel.getIouDenom()
    }

    private fun initListener() {
        binding.apply {
            btnManualTopUp.apply {
                setOnClickListener {
                    selectedPackageIou()
                    moveToIouConfirmation()
                }
            }

            tvMoreInformation.apply {
                setOnClickListener {
                    moveToIouInfo()
                }
            }
        }
    }

    private fun selectedPackageIou() {
        with(PriceFormatter) {
            // Converts to one-based for tracking: the first row (position 0) is reported as 1.
            val selectedPosition = this@IouDenomListActivity.selectedPosition + 1
            val selectedPrice = selectedDenom?.pulse?.pulse.orZero()
            val selectedAdminFee = selectedDenom?.adminFee?.adminFee.orZero()
            val eligibleDenom = prefs?.getIOUEligibleDenom().orZero()
            // The product label is fixed, whatever denom was picked.
            val selectedProduct = "pulsa"
            IouAnalytics.trackPackageSelected(selectedPosition, selectedPrice, selectedAdminFee, eligibleDenom, selectedProduct)
        }
    }

    private fun moveToIouConfirmation() {
        val data = with(PriceFormatter) {
            // Passes the same one-based position as the analytics call, plus the eligible denom
            // and first-success flag read from preferences.
            viewModel.generatePcDataModel(getString(R.string.iou_info), selectedDenom, selectedPosition + 1, prefs?.getIOUEligibleDenom().orZero(), prefs?.isFirstTimeSuccessIou().orFalse())
        }
        val intent = Intent(this, PaymentConfirmationActivity::class.java).apply {
            // PaymentConfirmationActivity gets the IOU type under "type" and the built model under
            // "data".
            putExtra("type", TransactionType.IOU.type)
            putExtra("data", data)
        }
        startActivity(intent)
    }

    private fun moveToIouInfo() {
        val intent = Intent(this, IouInfoActivity::class.java)
        startActivity(intent)
    }

    private fun onAdapterClick(selectedDenom: DenomModel, position: Int) {
        this.selectedPosition = position
        this.selectedDenom = selectedDenom
        // Re-evaluated on each click, so picking an invalid row after a valid one disables the
        // button again.
        binding.btnManualTopUp.isEnabled = !isInvalid(selectedDenom)
    }

    /** A denom the mapper filled with its defaults (empty id, no pulse) cannot be bought. */
    private fun isInvalid(denom: DenomModel) = denom.id.isEmpty() || denom.pulse.pulse <= 0
}
