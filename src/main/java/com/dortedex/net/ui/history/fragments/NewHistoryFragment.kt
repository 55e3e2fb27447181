/*
 * Shows the user's transaction history in a list and lets them narrow it by date range,
 * transaction type and payment method in a bottom-sheet dialog. The view model's response observer
 * stores the full list (historyData) and the spinner choices (jenisList, paymentMethods).
 * Confirming the dialog first cuts historyData to the chosen dates in filterByDateRange, then
 * applyFilters narrows that by type and method and shows the result. The global Consta flags
 * record whether a filter is active and whether either date was changed. Those flags decide
 * whether a refresh goes to the network and which bounds the date pickers allow.
 */
package com.dortedex.net.ui.history.fragments

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dortedex.net.R
import com.dortedex.net.R.id as ViewIds
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.dortedex.net.ui.historyNew.models.ResponseHistoryNewModel
import com.dortedex.net.ui.historyNew.viewModel.HistoryNewViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.MoEngageHelper
import utils.AppUtils as ActivityUtils
import com.dortedex.net.helper.DateHelper

import io.supercharge.shimmerlayout.ShimmerLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.Date

import javax.inject.Inject

import com.dortedex.net.ui.history.fragments.NewHistoryFragmentDirections

import adapters.NewHistoryAdapter

import historyitem.TransactionTypeItem
import historyitem.PaymentMethodItem

class NewHistoryFragment : BaseFragment() {
    /**
     * Handler() binds to the looper of the thread that builds the fragment. It runs the one-second
     * delayed shimmer callbacks, and onDestroyView drops them all.
     */
    private val handler: Handler = Handler()
    /**
     * jenisIndex and methodIndex are the spinner positions restored when the dialog reopens while
     * a filter is active. Both resets set them back to 0.
     */
    private var jenisIndex = 0
    private var methodIndex = 0
    /**
     * Created once in onActivityCreated and reused by every showFilterDialog call, so opening the
     * dialog before then would throw.
     */
    private lateinit var dialog: BottomSheetDialog
    /**
     * Neither picker is ever shown. Each only holds the last chosen start or end date, used to
     * seed the next DatePickerDialog.
     */
    private lateinit var datePicker: DatePicker
    private lateinit var datePicker2: DatePicker

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var vm: HistoryNewViewModel

    @Inject
    lateinit var moHelper: MoEngageHelper

    /**
     * These values are read once when the fragment is built, so "today" means the day the instance
     * was created, even if it lives past midnight. todayMonth is zero-based, as Calendar gives it.
     */
    private val calendar: Calendar = Calendar.getInstance()
    private val todayYear = calendar.get(Calendar.YEAR)
    private val todayMonth = calendar.get(Calendar.MONTH)
    private val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * historyList holds the historyData entries inside the last confirmed date range. applyFilters
     * reads from it, and filteredList is its working buffer.
     */
    private var historyList: MutableList<HistoryData> = ArrayList()
    private var filteredList: MutableList<HistoryData> = ArrayList()
    private var historyJson = ""
    /**
     * historyData is the full list from the last non-empty response. An empty response does not
     * clear it.
     */
    private var historyData: MutableList<HistoryData> = ArrayList()
    private val gson = Gson()
    /**
     * Display labels for the two dialog date fields, in whatever form formatDisplayDate returns.
     * The confirm step parses dateFromText back as "dd MMM yyyy".
     */
    private var dateFromText: String = ""
    private var dateAfterText: String = ""
    /**
     * Holds the "yyyy-MM" part of the default start date. It is given a value only in init.
     */
    private var defaultFromDate: String
    private var fromYear = 0
    private var fromMonth = 0
    private var fromDay = 0

    /**
     * These are the dates the user picked, with a zero-based month so they can go straight into
     * DatePicker.updateDate. The string builders add 1 to the month.
     */
    private var pickedFromYear = 0
    private var pickedFromMonth = 0
    private var pickedFromDay = 0
    private var pickedAfterYear = 0
    private var pickedAfterMonth = 0
    private var pickedAfterDay = 0
    /**
     * The spinner sources, refilled on every response. jenisNames is built in jenisList order, so
     * a spinner position indexes both lists.
     */
    private var paymentMethods: MutableList<PaymentMethodItem> = ArrayList()
    private var jenisList: MutableList<TransactionTypeItem> = ArrayList()

    /**
     * Text of the current spinner choices. applyFilters compares them, ignoring case, with
     * "SEMUA".
     */
    private var selectedMethod = ""
    private var selectedJenis = ""

    /**
     * Assigned only by applyFilters. The filtered branch in onActivityCreated reads it only when
     * applyFilters has already run on this instance.
     */
    private lateinit var historyFilterListSort: List<HistoryData>

    /**
     * The date is built with todayMonth + 1 because the "yyyy-MM-dd" format uses months 1-12. For
     * a shifted result of the form "yyyy-02-dd", substringBeforeLast keeps "yyyy-02", so fromMonth
     * becomes 2 - 1 = 1, and fromDay comes from the text after the last dash. All picked fields
     * start at the default range: seven days back up to today.
     */
    init {
        // The default range starts seven days before today
        defaultFromDate = shiftDate(dateFormat.parse("$todayYear-${todayMonth + 1}-$todayDay"), -7).substringBeforeLast("-")
        fromYear = defaultFromDate.substringBefore("-").toInt()
        fromMonth = defaultFromDate.substringAfter("-").toInt() - 1
        // The subtraction of seven days is done a second time here to read the day part, which
        // defaultFromDate does not keep.
        fromDay = shiftDate(dateFormat.parse("$todayYear-${todayMonth + 1}-$todayDay"), -7).substringAfterLast("-").toInt()
        pickedFromYear = fromYear
        pickedFromMonth = fromMonth
        pickedFromDay = fromDay
        pickedAfterYear = todayYear
        pickedAfterMonth = todayMonth
        pickedAfterDay = todayDay
    }

    override fun initUI() {
    }

    override fun initListener() {
        requireView().findViewById<AppCompatImageView>(ViewIds.imgBack).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvResetFilter).setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(ViewIds.tvFilter)
            .setOnClickListener(this)
    }

    /**
     * Removing the pending callbacks first stops a delayed shimmer or filter step from touching a
     * destroyed view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_history
    }

    /**
     * The injected fields are given new values here, so the rest of the fragment uses these
     * instances. The observers are tied to viewLifecycleOwner, so they are removed when the view
     * is destroyed and added again on the next call.
     */
    override fun onActivityCreated() {
        prefs = SharedPreferencesHelper(requireContext())
        vm = HistoryNewViewModel(requireActivity().application)
        moHelper = MoEngageHelper(requireActivity().application)
        firebaseHelper = FirebaseHelper(requireActivity().application)
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_history_filter, null)
        dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(dialogView)
        datePicker = DatePicker(requireContext())
        datePicker2 = DatePicker(requireContext())

        requireView().findViewById<AppCompatTextView>(ViewIds.tvTitle).text = requireContext().getString(R.string.history)

        requireView().findViewById<AppCompatImageView>(ViewIds.imgShadow).background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor("#eeeeee"), Color.parseColor("#00ffffff"))
        )


        // The response data goes into shared preferences as JSON and is read back into
        // historyData, so the in-memory list matches what was stored. Since an empty response
        // leaves historyData as it was, the second check can still show a list from an earlier
        // response after the empty state was set. The list is sorted by sort, largest first: sort
        // values 3, 1, 2 display as 3, 2, 1.
        vm.responseHistoryNew.observe(
            viewLifecycleOwner,
            Observer { responseHistoryNewModel: ResponseHistoryNewModel ->
                setShimmerVisible(false)
                if (!responseHistoryNewModel.history_data.isNullOrEmpty()) {
                    showEmptyState(false)
                    historyJson = gson.toJson(responseHistoryNewModel.history_data)
                    prefs.setHistoryNewData(historyJson)
                    historyData =
                        gson.fromJson(
                            prefs.getHistoryNewData(),
                            object : TypeToken<List<HistoryData>>() {}.type
                        )

                } else {
                    showEmptyState(true)
                }
                paymentMethods.clear()
                paymentMethods.addAll(responseHistoryNewModel.metode_pembayaran)
                jenisList.clear()
                jenisList.addAll(responseHistoryNewModel.jenis_transaksi)
                if (historyData.isNotEmpty()) {
                    showEmptyState(false)
                    setAdapter(historyData.sortedWith(
                        Comparator { o1: HistoryData, o2: HistoryData ->
                            compareValues(
                                o2.sort,
                                o1.sort
                            )
                        }))
                } else {
                    showEmptyState(true)
                }
            })
        // Shows the shimmer on every emission, whatever the Boolean carries. The response and
        // error observers hide it again.
        vm.loadingHistoryNew.observe(viewLifecycleOwner, Observer { aBoolean: Boolean ->
            setShimmerVisible(true)
        })
        // An error hides the list, shows the empty state and opens a dialog with the error text
        // and a warning graphic, passed by resource entry name.
        vm.throwableHistoryNew.observe(viewLifecycleOwner, Observer { s: String ->
            setShimmerVisible(false)
            showEmptyState(true)
            ActivityUtils.DeviceInfo.showErrorDialog(
                requireContext(),
                getString(R.string.oops),
                s,
                requireContext().resources.getResourceEntryName(
                    R.drawable.graphic_warning
                )
            )
        })

        // When the view is recreated on an instance that already ran applyFilters while the global
        // flag says filtered, the saved result is shown again without a request. Otherwise a fresh
        // request is made and both date labels return to the default range.
        if (Consta.isHistoryFiltered() && ::historyFilterListSort.isInitialized) {
            setFilterLabelsVisible(true)
            if (historyFilterListSort.isNotEmpty()) {
                showEmptyState(false)
                setAdapter(historyFilterListSort)
            } else {
                showEmptyState(true)
            }
        } else {
            vm.getHistoryNewTransaction(requireActivity())
            dateFromText = ActivityUtils.DeviceInfo.formatDisplayDate(fromYear.toString() + "-" + (fromMonth + 1) + "-" + fromDay)!!
            dateAfterText = ActivityUtils.DeviceInfo.formatDisplayDate(todayYear.toString() + "-" + (todayMonth + 1) + "-" + todayDay)!!
        }
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(
            ViewIds.swipeRefreshHistory
        )
        // The spinner is stopped at once. With a filter active, no request is made: the shimmer
        // plays for 1000 ms and the current list stays. Only the unfiltered case reloads from the
        // view model.
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = false
            if (Consta.isHistoryFiltered()) {
                setShimmerVisible(true)
                setFilterLabelsVisible(false)
                handler.postDelayed({
                    setShimmerVisible(false)
                    setFilterLabelsVisible(true)
                }, 1000)
            } else {
                vm.getHistoryNewTransaction(requireActivity())
                dateFromText = ActivityUtils.DeviceInfo.formatDisplayDate(fromYear.toString() + "-" + (fromMonth + 1) + "-" + fromDay)!!

                dateAfterText = ActivityUtils.DeviceInfo.formatDisplayDate(todayYear.toString() + "-" + (todayMonth + 1) + "-" + todayDay)!!
            }
        }
        // The screen event carries the formatted, encrypted MSISDN. A null MSISDN or a null
        // encryption result turns into an empty string.
        firebaseHelper.logHistoryScreen(
            requireActivity(),
            CryptoTool.encryptData(
                ActivityUtils.DeviceInfo.formatUserIdentifier(prefs.getMsisdn() ?: "")
            ) ?: ""
        )
    }

    override fun onClick(v: View) {
        // Clicks are matched by comparing the clicked view with the views looked up by id.
        if (v == requireView().findViewById<View>(ViewIds.imgBack)) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp()
        } else if (v == requireView().findViewById<View>(ViewIds.tvResetFilter)) {
            // Clears the global filter and date-changed flags and the spinner positions. It
            // returns the start date to the default and shows the full stored list without a new
            // request. The picked end date returns to today.
            Consta.setHistoryFiltered(false)
            Consta.setDateFromDefault(true)
            Consta.setDateAfterDefault(true)
            jenisIndex = 0
            methodIndex = 0
            dateFromText =
                ActivityUtils.DeviceInfo.formatDisplayDate(fromYear.toString() + "-" + (fromMonth + 1) + "-" + fromDay)!!
            dateAfterText =
                ActivityUtils.DeviceInfo.formatDisplayDate(todayYear.toString() + "-" + (todayMonth + 1) + "-" + todayDay)!!
            pickedFromYear = fromYear
            pickedFromMonth = fromMonth
            pickedFromDay = fromDay
            pickedAfterYear = todayYear
            pickedAfterMonth = todayMonth
            pickedAfterDay = todayDay
            setFilterLabelsVisible(false)
            if (historyData.isNotEmpty()) {
                showEmptyState(false)
                // historyData is passed in its stored order here, while the dialog's reset sorts
                // it by sort, largest first.
                setAdapter(historyData)
            } else {
                showEmptyState(true)
            }
        } else if (v == requireView().findViewById<View>(ViewIds.tvFilter)) {
            showFilterDialog()
        }
    }

    /**
     * The empty message depends on the global filter flag, so the same empty list reads
     * differently when filtered. requireView throws if no view is attached.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            requireView().findViewById<RecyclerView>(ViewIds.rvHistory).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.imgEmptyHistory).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.tvEmptyHistory).visibility = View.VISIBLE
            if (Consta.isHistoryFiltered()) {
                requireView().findViewById<TextView>(ViewIds.tvEmptyHistory).text = getString(R.string.filter_empty)
            } else {
                requireView().findViewById<TextView>(ViewIds.tvEmptyHistory).text = getString(R.string.tidak_ada_data_transaksi)
            }
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.rvHistory).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.imgEmptyHistory).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.tvEmptyHistory).visibility = View.GONE
        }
    }

    /**
     * Calendar.add carries over month and year bounds, so subtracting seven days early in January
     * lands in the previous December. The result is formatted back as "yyyy-MM-dd".
     */
    private fun shiftDate(date: Date, days: Int): String {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DAY_OF_YEAR, days)
        return dateFormat.format(cal.time)
    }

    /**
     * Safe calls make this a no-op when the view is gone, unlike showEmptyState.
     */
    private fun setFilterLabelsVisible(visible: Boolean) {
        val textFilter = view?.findViewById<TextView>(ViewIds.tvFilterActive)
        textFilter?.visibility = if (visible) View.VISIBLE else View.GONE

        val textFilterDefault = view?.findViewById<TextView>(ViewIds.tvResetFilter)
        textFilterDefault?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * java.sql.Date.valueOf takes "yyyy-[m]m-[d]d", so the unpadded end date built on confirm is
     * accepted. The range is always built low to high, so swapped bounds still work, and contains
     * includes both ends. Entries come from historyData, not a new request. If a bound fails to
     * parse, historyList is not cleared. If an entry's date_raw fails, the loop stops and keeps
     * what it had collected.
     */
    private fun filterByDateRange(fromDate: String, toDate: String) {
        try {
            val start = java.sql.Date.valueOf(fromDate)
            val end = java.sql.Date.valueOf(toDate)
            val dateRange = if (start.compareTo(end) < 0) start.rangeTo(
                end
            ) else end.rangeTo(start)
            historyList.clear()
            for (data in historyData) {
                if (dateRange.contains(java.sql.Date.valueOf(data.date_raw))) {
                    historyList.add(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The filter button is hidden while the shimmer runs, so the dialog can't be opened during a
     * load.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            view?.findViewById<LinearLayoutCompat>(ViewIds.layoutShimmer)?.visibility = View.VISIBLE
            view?.findViewById<ShimmerLayout>(ViewIds.shimmerHistory)?.startShimmerAnimation()
            view?.findViewById<RecyclerView>(ViewIds.rvHistory)?.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.tvFilter)?.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayoutCompat>(ViewIds.layoutShimmer)?.visibility = View.GONE
            view?.findViewById<ShimmerLayout>(ViewIds.shimmerHistory)?.stopShimmerAnimation()
            view?.findViewById<RecyclerView>(ViewIds.rvHistory)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(ViewIds.tvFilter)?.visibility = View.VISIBLE
        }
    }

    /**
     * There are four cases, decided by whether each selection equals "SEMUA": both give all of
     * historyList, neither needs both fields to match, a "SEMUA" type filters by method only, and
     * the last branch (method "SEMUA") filters by type only. The result is sorted by sort, largest
     * first, and kept in historyFilterListSort for reuse after the view is recreated.
     */
    private fun applyFilters() {
        filteredList.clear()
        if ((selectedJenis.uppercase()).equals("SEMUA", ignoreCase = true) && (selectedMethod.uppercase()).equals(
                "SEMUA", ignoreCase = true
            )
        ) {
            filteredList.addAll(historyList)
        } else if (!(selectedJenis.uppercase()).equals("SEMUA", ignoreCase = true) && !(selectedMethod.uppercase()).equals("SEMUA", ignoreCase = true)) {
            filteredList.addAll(historyList.filter { h: HistoryData ->
                h.metode_pembayaran
                    .uppercase().equals(selectedMethod.uppercase(), ignoreCase = true) && h.jenis_transaksi.uppercase()
                    .equals(selectedJenis.uppercase(), ignoreCase = true)
            })
        } else if ((selectedJenis.uppercase()).equals("SEMUA", ignoreCase = true) && !(selectedMethod.uppercase()).equals("SEMUA", ignoreCase = true)) {
            filteredList.addAll(historyList.filter { h: HistoryData ->
                h.metode_pembayaran.uppercase()
                    .equals(selectedMethod.uppercase(), ignoreCase = true)
            })
        } else {
            filteredList.addAll(historyList.filter { h: HistoryData ->
                h.jenis_transaksi.uppercase()
                    .equals(selectedJenis.uppercase(), ignoreCase = true)
            })
        }
        historyFilterListSort = filteredList.sortedWith(
            Comparator { o1: HistoryData, o2: HistoryData -> compareValues(o2.sort, o1.sort)
            })
        if (historyFilterListSort.isNotEmpty()) {
            showEmptyState(false)
            setAdapter(historyFilterListSort)
        } else {
            showEmptyState(true)
        }
    }

    /**
     * Each call installs a new layout manager and a new adapter, so the list always reflects
     * exactly the given list.
     */
    private fun setAdapter(list: List<HistoryData>) {
        requireView().findViewById<RecyclerView>(ViewIds.rvHistory).setLayoutManager(
            LinearLayoutManager(requireContext())
        )
        requireView().findViewById<RecyclerView>(ViewIds.rvHistory).adapter =
            NewHistoryAdapter(requireActivity().application, list)
        (requireView().findViewById<RecyclerView>(ViewIds.rvHistory).adapter as NewHistoryAdapter)
            .setOnItemClickListener(object : NewHistoryAdapter.OnItemClickListener {
                // Status is matched exactly, with case. Success, an empty status and failure all
                // open the same receipt screen with the same arguments. Any other status only
                // shows a toast.
                override fun onItemClick(item: HistoryData) {
                    when (item.status) {
                        "SUKSES", "SUCCESS", "" -> {
                            val action = NewHistoryFragmentDirections.actionNewHistoryFragmentToNewHistoryReceiptFragment()
                            action.setHistoryData(item)
                            action.setStatus(item.status)
                            action.setNote("")
                            action.setPhoneNum(item.no_tujuan)
                            action.setMethod(item.metode_pembayaran)
                            // The package name takes paket if present. Otherwise, with jenis
                            // empty, jenis_transaksi "Penambahan Pulsa" (any case) becomes "Topup
                            // Pulsa" and other values pass through. With jenis set, "Penambahan
                            // Pulsa" or "Pengurangan Pulsa" gives transaksi, and anything else
                            // gives jenis. Example: empty paket and jenis with jenis_transaksi
                            // "penambahan pulsa" yields "Topup Pulsa".
                            action.setPackageName(
                                if (item.paket.isNullOrEmpty()) if (item.jenis.isNullOrEmpty()) (if ((item.jenis_transaksi.equals(
                                        "Penambahan Pulsa", ignoreCase = true
                                    ))
                                ) "Topup Pulsa" else item.jenis_transaksi) else (if (((item.jenis.equals(
                                        "Penambahan Pulsa", ignoreCase = true
                                    )) || (item.jenis.equals(
                                        "Pengurangan Pulsa", ignoreCase = true
                                    )))
                                ) item.transaksi else item.jenis) else item.paket
                            )
                            action.setTransactionType(item.jenis_transaksi)
                            action.setTotal(item.nominal)
                            action.setVoucher(if (item.voucher.isNullOrEmpty()) "" else item.voucher)
                            action.setDate(item.date)
                            navigate(action)

                            // Logged only after navigate has been called, with the same encrypted
                            // identifier as the screen event.
                            firebaseHelper.logHistoryDetail(
                                requireActivity(),
                                CryptoTool.encryptData(
                                    ActivityUtils.DeviceInfo.formatUserIdentifier(
                                        prefs.getMsisdn() ?: ""
                                    )
                                ) ?: ""
                            )
                        }

                        "GAGAL", "FAILED" -> {
                            val action = NewHistoryFragmentDirections.actionNewHistoryFragmentToNewHistoryReceiptFragment()
                            action.setHistoryData(item)
                            action.setStatus(item.status)
                            action.setNote("")
                            action.setPhoneNum(item.no_tujuan)
                            action.setMethod(item.metode_pembayaran)
                            action.setPackageName(
                                if (item.paket.isNullOrEmpty()) if (item.jenis.isNullOrEmpty()) (if ((item.jenis_transaksi.equals(
                                        "Penambahan Pulsa", ignoreCase = true
                                    ))
                                ) "Topup Pulsa" else item.jenis_transaksi) else (if (((item.jenis.equals(
                                        "Penambahan Pulsa", ignoreCase = true
                                    )) || (item.jenis.equals(
                                        "Pengurangan Pulsa", ignoreCase = true
                                    )))
                                ) item.transaksi else item.jenis) else item.paket
                            )
                            action.setTransactionType(item.jenis_transaksi)
                            action.setTotal(item.nominal)
                            action.setVoucher(if (item.voucher.isNullOrEmpty()) "" else item.voucher)
                            action.setDate(item.date)
                            navigate(action)

                            firebaseHelper.logHistoryDetail(
                                requireActivity(),
                                CryptoTool.encryptData(
                                    ActivityUtils.DeviceInfo.formatUserIdentifier(
                                        prefs.getMsisdn() ?: ""
                                    )
                                ) ?: ""
                            )
                        }

                        else -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_message_global),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    private fun showFilterDialog() {
        // Not cancelable, so the dialog closes only through its close, reset and confirm buttons.
        // Every view lookup may return null, hence the safe calls.
        dialog.setCancelable(false)
        val imgClose = dialog.findViewById<AppCompatImageView>(R.id.btn_close)
        val btnReset = dialog.findViewById<AppCompatButton>(R.id.btnReset)
        val btnConfirm = dialog.findViewById<AppCompatButton>(R.id.btnConfirm)
        val fromDate = dialog.findViewById<AppCompatTextView>(R.id.dateFrom)
        val afterDate = dialog.findViewById<AppCompatTextView>(R.id.dateAfter)
        val methodSpinner = dialog.findViewById<Spinner>(R.id.spinnerMetodeAkivasi)
        val jenisSpinner = dialog.findViewById<Spinner>(R.id.spinnerTransaksi)
        val arrowMethode = dialog.findViewById<AppCompatImageView>(R.id.arrowMethode)
        val imgInfoIcon = dialog.findViewById<AppCompatImageView>(R.id.img_info)
        val imgInfoDetail = dialog.findViewById<AppCompatTextView>(R.id.txtDetailInfo)

        // The name lists are rebuilt from the latest response on each open, so the spinners follow
        // the current server choices.
        var jenisNames = ArrayList<String>()
        var methodNames = ArrayList<String>()
        jenisNames.clear()
        for (b in jenisList) {
            jenisNames.add(b.value)
        }
        methodNames.clear()
        for (c in paymentMethods) {
            methodNames.add(c.value)
        }
        // methodSpinner ends up showing the payment method names, and jenisSpinner the transaction
        // type names, in the same order as their source lists.
        val jenisAdapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, methodNames)
        val methodAdapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, jenisNames)
        jenisAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        methodAdapter.setDropDownViewResource(R.layout.simple_list_item_multiple_choice)
        methodSpinner?.adapter = jenisAdapter
        jenisSpinner?.adapter = methodAdapter

        if (jenisSpinner != null) {
            jenisSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // These two type names force the method spinner to position 0 and disable it,
                    // then show the type's description. Other types enable the method spinner and
                    // show the info only when a description exists.
                    if (jenisNames[position].equals("Pay-Per-Use", ignoreCase = true)
                        || jenisNames[position].equals("Penggunaan Tanpa Paket", ignoreCase = true)
                    ) {
                        methodSpinner?.setSelection(0)
                        methodSpinner?.isEnabled = false
                        imgInfoIcon?.visibility = View.VISIBLE
                        imgInfoDetail?.text = jenisList[position].description
                        imgInfoDetail?.visibility = View.VISIBLE
                        arrowMethode?.visibility = View.GONE
                    } else {
                        if (!jenisList[position].description.isNullOrEmpty()) {
                            imgInfoIcon?.visibility = View.VISIBLE
                            imgInfoDetail?.text = jenisList[position].description
                        }
                        methodSpinner?.isEnabled = true
                        if (jenisList[position].description.isNullOrEmpty()) {
                            imgInfoIcon?.visibility = View.GONE
                            imgInfoDetail?.visibility = View.GONE
                        } else {
                            imgInfoDetail?.visibility = View.VISIBLE
                        }
                        arrowMethode?.visibility = View.VISIBLE
                    }
                    jenisIndex = position
                    selectedJenis = jenisNames[position]
                    Log.d("CEKEVENTTRANSACTION", "onItemSelected: $selectedJenis")
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    TODO("Not yet implemented")
                }
            }
        }

        methodSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                methodIndex = position
                selectedMethod = methodNames[position]
                Log.d("CEKEVENTTRANSACTION", "onItemSelected Event method: $selectedMethod")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }

        // While filtered, the previous spinner positions and picked dates come back. Otherwise the
        // pickers and labels reset to the default range.
        if (Consta.isHistoryFiltered()) {
            jenisSpinner?.setSelection(jenisIndex)
            methodSpinner?.setSelection(methodIndex)
            datePicker.updateDate(pickedFromYear, pickedFromMonth, pickedFromDay)
            datePicker2.updateDate(pickedAfterYear, pickedAfterMonth, pickedAfterDay)
        } else {
            datePicker.updateDate(fromYear, fromMonth, fromDay)
            datePicker2.updateDate(todayYear, todayMonth, todayDay)
            dateFromText = ActivityUtils.DeviceInfo.formatDisplayDate(fromYear.toString() + "-" + (fromMonth + 1) + "-" + fromDay)!!
            dateAfterText =
                ActivityUtils.DeviceInfo.formatDisplayDate(todayYear.toString() + "-" + (todayMonth + 1) + "-" + todayDay)!!
        }
        // The labels are captured at open. The reset button restores these texts, which are the
        // filtered labels if the dialog opened while filtered.
        var defaultDate = dateFromText
        var defaultFinalDate = dateAfterText
        fromDate?.setText(defaultDate)
        afterDate?.setText(defaultFinalDate)
        fromDate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val datePickerDialog =
                    DatePickerDialog(
                        requireContext(),
                        R.style.MyDatePickerStyle,
                        DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                            val selectedDate = ActivityUtils.DeviceInfo.formatDisplayDate("$year-${month + 1}-$dayOfMonth")
                            fromDate.text = selectedDate
                            dateFromText = selectedDate!!
                            pickedFromYear = year
                            pickedFromMonth = month
                            pickedFromDay = dayOfMonth
                            Log.i("TglSelect", selectedDate)
                            datePicker = DatePicker(requireContext())
                            datePicker.init(year, month, dayOfMonth, null)
                            Consta.setDateFromDefault(false)
                        },
                        todayYear, todayMonth, todayDay
                    )
                // The dialog opens on the last picked start, not on today.
                datePickerDialog.updateDate(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                val maxCalendar = Calendar.getInstance()
                // The start cannot be later than the end: the picked end while filtered or after
                // the end was changed, and today otherwise.
                if (Consta.isHistoryFiltered()) {
                    maxCalendar.time =
                        dateFormat.parse(pickedAfterYear.toString() + "-" + (pickedAfterMonth + 1) + "-" + pickedAfterDay)
                } else if (Consta.isDateAfterDefault()) {
                    maxCalendar.time =
                        dateFormat.parse(todayYear.toString() + "-" + (todayMonth + 1) + "-" + todayDay)
                } else {
                    maxCalendar.time =
                        dateFormat.parse(pickedAfterYear.toString() + "-" + (pickedAfterMonth + 1) + "-" + pickedAfterDay)
                }
                maxCalendar.add(Calendar.DAY_OF_YEAR, 0)
                datePickerDialog.datePicker.maxDate = maxCalendar.timeInMillis
                datePickerDialog.show()
            }
        })

        afterDate?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val datePickerDialog =
                    DatePickerDialog(
                        requireContext(),
                        R.style.MyDatePickerStyle,
                        DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                            val selectedDate =
                                ActivityUtils.DeviceInfo.formatDisplayDate("$year-${month + 1}-$dayOfMonth")
                            afterDate.setText(selectedDate)
                            dateAfterText = selectedDate!!
                            pickedAfterYear = year
                            pickedAfterMonth = month
                            pickedAfterDay = dayOfMonth
                            Log.i("TglSelect", selectedDate)
                            datePicker2 = DatePicker(requireContext())
                            datePicker2.init(year, month, dayOfMonth, null)
                            Consta.setDateAfterDefault(false)
                        },
                        todayYear, todayMonth, todayDay
                    )
                datePickerDialog.updateDate(datePicker2.year, datePicker2.month, datePicker2.dayOfMonth)
                val minCalendar = Calendar.getInstance()
                // The end's lowest allowed date is the picked start, or the default start while it
                // is unchanged. Its highest is the current time.
                if (Consta.isHistoryFiltered()) {
                    minCalendar.time =
                        dateFormat.parse(pickedFromYear.toString() + "-" + (pickedFromMonth + 1) + "-" + pickedFromDay)
                } else if (Consta.isDateFromDefault()) {
                    minCalendar.time =
                        dateFormat.parse("$fromYear-${fromMonth + 1}-$fromDay")
                } else {
                    minCalendar.time =
                        dateFormat.parse(pickedFromYear.toString() + "-" + (pickedFromMonth + 1) + "-" + pickedFromDay)
                }
                minCalendar.add(Calendar.DAY_OF_YEAR, 0)
                datePickerDialog.datePicker.minDate = minCalendar.timeInMillis
                datePickerDialog.datePicker.maxDate = Date().time
                datePickerDialog.show()
            }
        })
        // Confirm button with delay
        btnConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The filter is applied after 1000 ms of shimmer, and the global flag is set only
                // then. The start comes from its display label converted from "dd MMM yyyy", while
                // the end is built from the picked fields without zero padding.
                dialog.dismiss()
                setShimmerVisible(true)
                setFilterLabelsVisible(false)
                handler.postDelayed({
                    setShimmerVisible(false)
                    setFilterLabelsVisible(true)
                    Consta.setHistoryFiltered(true)
                    val startDate: String = DateHelper.convertDateFormat(dateFromText, "dd MMM yyyy", "yyyy-MM-dd")
                    val endDate =
                        pickedAfterYear.toString() + "-" + (pickedAfterMonth + 1) + "-" + pickedAfterDay
                    filterByDateRange(startDate, endDate)
                    applyFilters()
                }, 1000)
                // Tracking runs at once with the current selections, before the delayed filtering.
                moHelper.trackHistoryFilter(selectedJenis, selectedMethod)
            }
        })

        // Reset button logic
        btnReset?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                // Both seed pickers go to today, while the picked start fields go back to the
                // default start. The full list is shown sorted by sort, largest first.
                datePicker.updateDate(todayYear, todayMonth, todayDay)
                datePicker2.updateDate(todayYear, todayMonth, todayDay)
                fromDate?.text = defaultDate
                afterDate?.text = defaultFinalDate
                jenisSpinner?.setSelection(0)
                methodSpinner?.setSelection(0)
                setFilterLabelsVisible(false)
                Consta.setHistoryFiltered(false)
                Consta.setDateFromDefault(true)
                Consta.setDateAfterDefault(true)
                jenisIndex = 0
                methodIndex = 0
                pickedFromYear = fromYear
                pickedFromMonth = fromMonth
                pickedFromDay = fromDay
                pickedAfterYear = todayYear
                pickedAfterMonth = todayMonth
                pickedAfterDay = todayDay
                if (historyData.isNotEmpty()) {
                    showEmptyState(false)
                    setAdapter(historyData.sortedWith(
                        Comparator { o1: HistoryData, o2: HistoryData ->
                            compareValues(
                                o2.sort,
                                o1.sort
                            )
                        }))
                } else {
                    showEmptyState(true)
                }
            }
        })
        // Close button logic
        imgClose?.setOnClickListener(object : View.OnClickListener {
            // Closing keeps every selection, so reopening shows the same choices.
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })

        dialog.show()
    }
}
