/*
 * Shows the user's transaction history fetched through HistoryNewViewModel, with a filter dialog,
 * a reset button, swipe refresh and navigation to a receipt screen. onActivityCreated creates the
 * helpers, sets the title, logs the screen view and requests data, then registers the observers.
 * The response observer stores the response and writes history_data to shared preferences. It then
 * reads that data back into historyList, sorts it by sort descending and binds a new
 * HistoryAdapter. A filter applied in the dialog replaces the shown list and sets
 * isHistoryStatusFiltered, which later loads and swipe refreshes check; reset shows historyList
 * again.
 */
package com.dortedex.net.features.history

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import viewutils.ViewVisibilityHelper as ViewAnimator
import com.dortedex.net.R
import utils.AppUtils
import com.dortedex.net.databinding.FragmentHistoryBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.history.adapter.HistoryAdapter
import com.dortedex.net.features.history.dialog.HistoryFilterDialog
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.historyNew.models.ResponseHistoryNewModel
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import historyfilter.HistoryFilter
import historyfilter.HistoryFilterRequest
import javax.inject.Inject

class HistoryFragment : BaseBindingFragment<FragmentHistoryBinding>(
    FragmentHistoryBinding::inflate
) {
    /**
     * Status values listed here are the only ones, besides an empty status, that open the receipt
     * in onItemClicked. Package types are compared case-insensitively in getPackageName, and
     * PACKAGE_TYPE_TOP_UP is also its default result.
     */
    companion object {
        private const val STATUS_SUCCESS_ID = "SUKSES"
        private const val STATUS_SUCCESS_EN = "SUCCESS"
        private const val STATUS_FAILED_ID = "GAGAL"
        private const val STATUS_FAILED_EN = "FAILED"
        private const val PACKAGE_TYPE_TOP_UP = "Topup Pulsa"
        private const val PACKAGE_TYPE_ADD_PULSA = "Penambahan Pulsa"
        private const val PACKAGE_TYPE_WITH_DRAW = "Pengurangan Pulsa"
    }

    @Inject lateinit var viewModel: HistoryNewViewModel
    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var moHelper: MoEngageHelper

    /**
     * Latest response from the view model; openHistoryFilterDialog does nothing while this is
     * null, so filtering is only possible after a response has arrived.
     */
    private var responseHistoryData: ResponseHistoryNewModel? = null
    /**
     * Filter chosen in the last applied dialog, sent back as JSON when the dialog is opened again;
     * null before any filter, after reset, or when the dialog result cannot be parsed.
     */
    private var filterModel: HistoryFilter? = null
    private var historyFilterDialog: HistoryFilterDialog? = null

    /**
     * List returned by the filter dialog; shown instead of fetching whenever
     * isHistoryStatusFiltered is true.
     */
    private var historyFilterListSort: List<com.dortedex.net.ui.historyNew.models.HistoryData>? = null
    private var isHistoryStatusFiltered = false
    /**
     * Main-looper handler, so the delayed swipe-refresh callback runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var responseHistoryString: String = ""

    /**
     * Starts as an empty list and is replaced only by a non-empty response, so an empty response
     * leaves the previous items in place.
     */
    private var historyList: List<com.dortedex.net.ui.historyNew.models.HistoryData>? = ArrayList()

    /**
     * setupInject must run first because every later step uses viewModel, prefs or firebaseHelper.
     */
    override fun onActivityCreated() {
        setupInject()
        setupFirstView()
        setupObserver()
        setupSwipeRefresh()
    }

    override fun initListener() {
        binding?.layoutToolbar?.backButton?.setOnClickListener(this)
        binding?.btnReset?.setOnClickListener(this)
        binding?.btnFilter?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            binding?.layoutToolbar?.backButton -> findNavController().navigateUp()
            binding?.btnReset -> onResetFilterListener()
            binding?.btnFilter -> openHistoryFilterDialog()
        }
    }

    /**
     * setEmptyView first reflects the raw response, then setSuccessView re-decides through
     * populateItemsData. For example, an empty response after earlier items briefly shows the
     * empty state and then shows the earlier historyList again.
     */
    private val responseListHistory = Observer<ResponseHistoryNewModel> { responseHistory ->
        responseHistoryData = responseHistory
        setLoadingView(false)
        setEmptyView(responseHistory.history_data.isNullOrEmpty())
        setSuccessView(responseHistory)
    }

    /**
     * The emitted value is ignored, so any emission, false included, shows the skeleton and hides
     * the list and filter button.
     */
    private val loadingListHistory = Observer<Boolean> {
        setLoadingView(true)
    }

    /**
     * On error the list is hidden behind the empty state, and the dialog receives the warning
     * drawable by its resource entry name, not its id.
     */
    private val throwableListHistory = Observer<String> { message ->
        setLoadingView(false)
        setEmptyView(true)
        Utils.showErrorDialog(
            requireContext(),
            getString(R.string.oops),
            message,
            requireContext().resources.getResourceEntryName(R.drawable.graphic_warning)
        )
    }

    private fun setupInject() {
        // SharedPreferences
        prefs = SharedPreferencesHelper(requireContext())

        // ViewModel (manual DI)
        viewModel = HistoryNewViewModel(requireActivity().application)

        // MoEngage (manual DI)
        moHelper = MoEngageHelper(requireActivity().application)

        // Firebase helper (manual DI)
        firebaseHelper = FirebaseHelper(requireActivity().application)
    }

    /**
     * set title from fragment, track the screen and load the history
     *
     * @see getHistoryDataFilter
     * */
    private fun setupFirstView() {
        binding?.layoutToolbar?.title?.text = requireContext().getString(R.string.label_riwayat_transaksi)
        // logging event for firebase analytic
        trackScreenHistory()

        getHistoryDataFilter()
    }

    /**
     * if is history status filtered true show the filtered history list
     * else @see viewModel.getHistoryNewTransaction() @see responseListHistory
     * */
    private fun getHistoryDataFilter() {
        // In filtered mode the stored filter result is shown again without a network request, and
        // the reset controls stay visible.
        if (isHistoryStatusFiltered) {
            setResetView(true)
            populateItemsData(historyFilterListSort)
        } else {
            viewModel.getHistoryNewTransaction(requireActivity())
        }
    }

    /**
     * set skeleton layout, data history layout and filter button visible or gone
     * when data history is loading
     * */
    private fun setLoadingView(loading: Boolean) {
        // startShimmer is called for both true and false; only the skeleton's visibility changes.
        binding?.apply {
            laySkeleton.visibility = if (loading) VISIBLE else GONE
            recNewHistory.visibility = if (loading) GONE else VISIBLE
            btnFilter.visibility = if (loading) GONE else VISIBLE
            skeleton.shimmer.startShimmer()
        }
    }

    /**
     * set reset filter layout and button visible or gone from history status filter
     * */
    private fun setResetView(isEmpty: Boolean) {
        // Despite the parameter name, true shows the reset layout and button, and false hides
        // them.
        binding?.layoutReset?.visibility = if (isEmpty) VISIBLE else GONE
        binding?.btnReset?.visibility = if (isEmpty) VISIBLE else GONE
    }

    /**
     * show the empty history layout or the history list
     *
     * use isEmpty for checking if history is empty or not
     * */
    private fun setEmptyView(isEmpty: Boolean) {
        // The filter button is faded in on every call, whether the list is empty or not.
        binding?.apply {
            recNewHistory.visibility = if (isEmpty) GONE else VISIBLE
            imgNoHistory.visibility = if (isEmpty) VISIBLE else GONE
            txtNoHistory.visibility = if (isEmpty) VISIBLE else GONE
            descNoHistory.visibility = if (isEmpty) VISIBLE else GONE
            ViewAnimator.fadeIn(btnFilter)
        }
    }

    /**
     * @param data
     * history to show in the RecyclerView
     *
     * @see setEmptyView
     * */
    private fun populateItemsData(
        data: List<com.dortedex.net.ui.historyNew.models.HistoryData>?,
    ) {
        // Null or empty data only switches to the empty state and keeps the current adapter;
        // otherwise a new layout manager and adapter are created on each call.
        setEmptyView(data.isNullOrEmpty())
        data?.let { itData ->
            binding?.recNewHistory?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = HistoryAdapter(
                    requireContext(),
                    itData,
                ) { data -> onItemClicked(data) }
            }
        }
    }

    /**
     * @param data
     * response data history from viewModel, saved to shared pref and
     * shown sorted by descending sort value
     *
     * @see populateItemsData
     * */
    private fun setSuccessView(data: ResponseHistoryNewModel) {
        // The list is serialized, saved to preferences and parsed back from what prefs returns, so
        // historyList holds the stored copy rather than the response objects.
        if (!data.history_data.isNullOrEmpty()) {
            responseHistoryString = Gson().toJson(data.history_data)
            prefs.saveHistoryResponse(responseHistoryString)
            val historyItem = Gson()
                .fromJson<List<com.dortedex.net.ui.historyNew.models.HistoryData>>(
                    prefs.getHistoryResponse(),
                    object :
                        TypeToken<List<com.dortedex.net.ui.historyNew.models.HistoryData>>() {}.type,
                )

            historyList = historyItem
        }

        // Sorted on every response. For example, items with sort 3, 7 and 5 are shown in the order
        // 7, 5, 3.
        val items = historyList?.sortedWith(compareByDescending { it.sort })
        populateItemsData(items)
    }

    /**
     * @param data
     * go to receipt page from item history click
     *
     * @see populateItemsData
     * */
    private fun onItemClicked(data: com.dortedex.net.ui.historyNew.models.HistoryData) {
        // An empty status is treated like success or failure and opens the receipt; any other
        // status only shows the global error toast.
        when (data.status) {
            STATUS_SUCCESS_ID, STATUS_SUCCESS_EN, "",
            STATUS_FAILED_ID, STATUS_FAILED_EN,
            -> {
                val actionHistory = HistoryFragmentDirections
                    .actionHistoryFragmentToNewHistoryReceiptFragment()
                    .apply {
                        setHistoryData(data)
                        setStatus(data.status)
                        setType("")
                        setPhoneNum(data.no_tujuan)
                        setMethod(data.metode_pembayaran)
                        setPackageName(getPackageName(data).orEmpty())
                        setTransactionType(data.jenis_transaksi)
                        setTotal(data.nominal)
                        // A null or empty voucher is passed as "", so the receipt never receives
                        // null here.
                        setVoucher(
                            if (data.voucher.isNullOrEmpty()) {
                                ""
                            } else {
                                data.voucher
                            }
                        )
                        setDate(data.date)
                    }
                navigate(actionHistory)
                // logging event for firebase analytic
                val headerToken = prefs.getToken()
                val encryptedToken = CryptoTool.encrypt(AppUtils.prepareToken(headerToken ?: ""))
                firebaseHelper.logItemClick(requireActivity(), encryptedToken ?: "")
            }
            else -> {
                showToast(requireContext(), getString(R.string.error_message_global))
            }
        }
    }

    // package name falls back from paket to transaksi / jenis / jenis_transaksi, default top up
    private fun getPackageName(data: com.dortedex.net.ui.historyNew.models.HistoryData): String? {
        // Worked cases: paket "A" gives "A". Empty paket with jenis "penambahan pulsa"
        // (case-insensitive match) gives transaksi, which may be null; the caller turns null into
        // "". jenis "B" gives "B". Empty jenis with jenis_transaksi "topup pulsa" keeps the
        // default.
        var packageName: String? = PACKAGE_TYPE_TOP_UP

        if (!data.paket.isNullOrEmpty()) {
            packageName = data.paket
        } else if (!data.jenis.isNullOrEmpty() &&
            (data.jenis.equals(PACKAGE_TYPE_ADD_PULSA, true) ||
                data.jenis.equals(PACKAGE_TYPE_WITH_DRAW, true))
        ) {
            packageName = data.transaksi
        } else if (!data.jenis.isNullOrEmpty()) {
            packageName = data.jenis
        } else if (!data.jenis_transaksi.equals(PACKAGE_TYPE_TOP_UP, true)) {
            packageName = data.jenis_transaksi
        }

        return packageName
    }

    /**
     * check response history data not null and open history filter dialog
     *
     * @see populateItemsData
     *
     * filterModel && responseHistoryData as params
     * - convert response history data to json
     * - on apply click read the filtered history and filter data and show the filtered history
     * */
    private fun openHistoryFilterDialog() {
        // The dialog gets the whole last response as JSON, plus the current filter as JSON or null
        // when no filter is active.
        responseHistoryData?.let { itResponse ->
            historyFilterDialog = HistoryFilterDialog.newInstance(
                Gson().toJson(itResponse),
                filterModel?.let { itFilter ->
                    Gson().toJson(itFilter)
                },
            )

            historyFilterDialog?.show(requireActivity().supportFragmentManager, "HistoryFilterDialog")
            // data is parsed twice, once per field. If parsing fails, the list becomes empty and
            // the filter null, but filtered mode stays on, so the empty state and reset button are
            // shown.
            historyFilterDialog?.onApplyClickListener = { data ->
                isHistoryStatusFiltered = true
                setResetView(true)

                historyFilterListSort = try {
                    Gson().fromJson(data, HistoryFilterRequest::class.java).listHistory
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }

                filterModel = try {
                    Gson().fromJson(data, HistoryFilterRequest::class.java).filterData
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                populateItemsData(historyFilterListSort)
            }
        }
    }

    /**
     * reset filter status and filter data and show the whole history
     * */
    private fun onResetFilterListener() {
        // historyList still holds the last sorted-from-preferences data, so the full history comes
        // back without a new request.
        isHistoryStatusFiltered = false
        filterModel = null
        setResetView(false)
        populateItemsData(historyList)
    }

    /**
     * setup swipe refresh layout
     *
     * checking history status filtered is true or false
     */
    private fun setupSwipeRefresh() {
        binding?.swipeRefresh?.apply {
            setOnRefreshListener {
                // The refresh indicator is cleared at once; progress is shown only by the
                // skeleton.
                binding?.swipeRefresh?.isRefreshing = false
                // In filtered mode nothing is fetched: the skeleton shows for 1000 ms, then the
                // same filtered list and the reset controls reappear.
                if (isHistoryStatusFiltered) {
                    setLoadingView(true)
                    setResetView(false)
                    this@HistoryFragment.handler.postDelayed({
                        setLoadingView(false)
                        setResetView(true)
                    }, 1000)
                } else {
                    // Unfiltered refresh goes through the view model, and the three observers
                    // update the screen.
                    viewModel.getHistoryNewTransaction(requireActivity())
                }
            }
        }
    }

    // logging event for firebase analytic
    private fun trackScreenHistory() {
        // Token handling matches the item-click event: a missing token becomes "", and a null
        // encrypted value is logged as "".
        val headerToken = prefs.getToken()
        val encryptedToken = CryptoTool.encrypt(AppUtils.prepareToken(headerToken ?: ""))
        firebaseHelper.logScreenView(
            requireActivity(), encryptedToken ?: ""
        )
    }

    private fun setupObserver() {
        // Observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        viewModel.responseHistoryNew.observe(viewLifecycleOwner, responseListHistory)
        viewModel.loadingHistoryNew.observe(viewLifecycleOwner, loadingListHistory)
        viewModel.throwableHistoryNew.observe(viewLifecycleOwner, throwableListHistory)
    }
}
