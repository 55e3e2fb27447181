/*
 * Shows the user's product transaction history as a list, an empty-state card or an error dialog,
 * driven by one LiveData state from ProductViewModel. render sets the layout, injects
 * dependencies, wires the toolbar and swipe refresh, requests the data and then observes the
 * result. Each Resource state switches which of the loading view, the RecyclerView and the empty
 * card is visible. Tapping a list item opens its receipt screen.
 */
package com.dortedex.net.features.history.activity

import viewutils.ViewVisibilityHelper.gone
import viewutils.ViewVisibilityHelper.visible
import navigation.startDestination
import models.ColoredText
import com.dortedex.net.databinding.ActivityHistoryBinding
import decoration.WindowDecorationHelper
import com.dortedex.net.core.Resource
import network.ApiError
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.features.history.adapter.HistoryAdapter
import com.dortedex.net.features.products.viewModels.ProductViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.historyNew.models.HistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import javax.inject.Inject

class HistoryActivity : CoreActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: ActivityHistoryBinding by lazy {
        ActivityHistoryBinding.inflate(layoutInflater)
    }

    private val productViewModel: ProductViewModel by viewModels { viewModelFactory }

    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)

        // Injection must run first because productViewModel is created lazily from
        // viewModelFactory, and loadHistoryData in initView reaches it.
        initInjection()
        initView()
        initObserver()
    }

    private fun initInjection() {
        viewComponent.inject(this)
    }

    private fun initView() {
        loadWindowDecorationView()
        loadToolbarView()
        loadRefreshView()
        loadHistoryData()
    }

    private fun initObserver() {
        // Success lists may hold nulls, so they are dropped, and null data becomes an empty list
        // that shows the empty card. The Empty state is not treated as "no items": it goes to the
        // unauthorized handling with HTTP 401.
        productViewModel.getAllProductHistoryState.observe(this) {
            when (it) {
                is Resource.Loading -> loadHistoryLoadingView()
                is Resource.Success -> handleProductsHistorySuccess(it.data.orEmpty().filterNotNull())
                is Resource.Error -> handleProductsHistoryError(it.error)
                is Resource.Empty -> Utils.handleUnauthorized(this, HttpURLConnection.HTTP_UNAUTHORIZED)
                else -> {}
            }
        }
    }

    /**
     * The info banner appears only after a successful load, whether or not the list has items.
     */
    private fun handleProductsHistorySuccess(data: List<HistoryData>) {
        stopLoadingView()
        showInfo()

        if (data.isEmpty()) {
            loadEmptyView()
        } else {
            loadHistoryView(data)
        }
    }

    private fun handleProductsHistoryError(error: ApiError) {
        stopLoadingView()
        loadDialogErrorView(error.message)
    }

    private fun loadWindowDecorationView() {
        WindowDecorationHelper.applyDecoration(this)
    }

    private fun loadToolbarView() {
        binding.toolbar.apply {
            setToolbarTitle(getString(R.string.label_riwayat_transaksi))
            setLeftIcon {
                finish()
            }
        }
    }

    private fun loadRefreshView() {
        binding.swipeRefresh.apply {
            setOnRefreshListener {
                loadHistoryData()
                // The swipe spinner is cleared at once, so any progress shown comes from the
                // historyLoading view when a Loading state arrives.
                isRefreshing = false
            }
        }
    }

    private fun loadHistoryData() {
        productViewModel.getHistoryProduct()
    }

    /**
     * The list and the empty card are both hidden while loading, so success or error must reveal
     * one of them again.
     */
    private fun loadHistoryLoadingView() {
        binding.historyLoading.apply {
            startLoading()
            visible()
        }
        binding.apply {
            historyRv.gone()
            historyEmptyCv.gone()
        }
    }

    private fun loadHistoryView(data: List<HistoryData>) {
        binding.apply {
            historyEmptyCv.gone()
            historyRv.visible()

            // A new adapter is built on every success, so the list is replaced rather than merged.
            // Each click passes the tapped item on to open its receipt.
            historyRv.adapter = HistoryAdapter(
                context = this@HistoryActivity,
                list = data,
                listener = {
                    handleHistoryClick(data = it)
                }
            )
        }
    }

    private fun handleHistoryClick(data: HistoryData) {
        // The local val shadows the inherited compass property, and the right side still refers to
        // that property.
        val compass = compass.openHistoryReceipt(data)
        startDestination(compass)
    }

    private fun stopLoadingView() {
        binding.historyLoading.apply {
            stopLoadingView()
            gone()
        }
    }

    private fun loadEmptyView() {
        binding.historyEmptyCv.apply {
            visible()
            setTitle(getString(R.string.label_belum_ada_transaksi))
            setDesc(getString(R.string.desc_no_transaction))
            setButtonVisibility(false)
        }
        binding.historyRv.gone()
    }

    /**
     * The icon and text are set again on every success, and the text colour comes from the
     * companion constant.
     */
    private fun showInfo() {
        binding.infoSection.apply {
            visible()
            setIcon(fallbackResId = R.drawable.ic_info_purple)
            setTextInformation(
                ColoredText(
                    text = context.getString(R.string.async_info_history),
                    textColor = textColor
                )
            )
        }
    }

    private fun loadDialogErrorView(desc: String) {
        val dialog = CustomAlertDialog.newInstance(
            src = R.drawable.ic_danger,
            strTitle = getString(R.string.label_gagal) ,
            strDescription = desc ,
            strBtnPrimary = getString(R.string.label_tutup)
        )
        dialog.setOnPrimaryBtnClickListener {
            dialog.dismiss()
            // After the error is dismissed, the empty card is shown because loading already hid
            // the list.
            loadEmptyView()
        }

        dialog.show(supportFragmentManager, HistoryActivity::class.java.name)
    }

    companion object {
        /**
         * This hex colour string is applied to the history info text through ColoredText.
         */
        private const val textColor = "#3D2360"
    }

}
