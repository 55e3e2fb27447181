/*
 * Shows a bottom sheet where the user narrows a history list by payment method, transaction type
 * and a date range, then returns the result as JSON. Arguments arrive as JSON strings that
 * processArguments parses into the full response and an optional earlier filter. The parsed data
 * fills both spinners and the date labels. The spinner listeners and date pickers write into
 * shared fields: selected strings, positions, display-format date strings and Calendars. On
 * confirm, getFilteredData reads those fields, filters by type and then by date, and the list plus
 * the filter state are sent to onApplyClickListener.
 */
package com.dortedex.net.features.history.dialog

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.dortedex.net.R
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.dortedex.net.ui.historyNew.models.ResponseHistoryNewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import historyfilter.HistoryFilter
import historyfilter.HistoryFilterRequest
import dateformat.DateFormatHelper

import historyitem.PaymentMethodItem
import historyitem.TransactionTypeItem

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Views are found again through view on each call rather than kept, so most helpers do nothing
 * once the view is gone.
 */
class HistoryFilterDialog : BottomSheetDialogFragment() {

    /**
     * Parsed from the EXTRAS_RESPONSE_DATA argument; stays null if that argument is missing or
     * fails to parse.
     */
    private var responseData: ResponseHistoryNewModel? = null
    private var spinnerPaymentMethod: Spinner? = null
    private var spinnerTransaction: Spinner? = null
    /**
     * Set only by the spinner listener to the shown text of the chosen item; compared against
     * PARAMS_FILTER_ALL to decide whether this filter applies.
     */
    private var selectedMethod = ""
    private var selectedTransaction = ""
    /**
     * Calendars seed the date picker dialogs, while the matching string fields hold the same day
     * in "dd MMM yyyy" form for display, filtering and the result JSON.
     */
    private var fromDate: Calendar? = null
    private var afterDate: Calendar? = null
    private var fromDateStringFormat = ""
    private var afterDateStringFormat = ""
    /**
     * Spinner indices, not texts, are what go into HistoryFilter, so a later populateData can
     * restore the selection with setSelection.
     */
    private var selectedMethodPosition = 0
    private var selectedTransactionPosition = 0
    private var historyData: List<HistoryData>? = null
    private var filterData: HistoryFilter? = null
    /**
     * Receives the JSON of a HistoryFilterRequest when the user confirms; nothing is sent if it is
     * unset.
     */
    var onApplyClickListener: ((String) -> Unit)? = null
    /**
     * Turns a "dd MMM yyyy" string into a Calendar; returns null when parsing yields null or
     * throws, and callers then keep their previous Calendar.
     */
    private fun convertStringDateToCalender(stringDate: String): Calendar? {
        try {
            val spinnerFormat = "dd MMM yyyy"
            val date = DateFormatHelper.parseDate(
                stringDate,
                spinnerFormat
            ) ?: return null
            val formattedDateInMillis = date.time
            val formattedDate = Calendar.getInstance()
            formattedDate.timeInMillis = formattedDateInMillis
            return formattedDate
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Applies the type filter first, then the date filter on what remains; the display strings are
     * converted to "yyyy-MM-dd" because that is the form getItemsFilteredDate parses and compares
     * against date_raw.
     */
    private fun getFilteredData(): ArrayList<HistoryData> {

        // here is all the items based on filtered date and item type
        val filteredDateAndType = historyData?.let {

            // filter to get only data based on item type/category (metode_pembayaran & jenis_transaksi)
            val dataFiltered = getItemsFilteredType(
                allData = it
            )


            // after get data type/category filter we now proceed to get data are in our filtered date range
            getItemsFilteredDate(
                fromDate = DateFormatHelper.convertDate(
                    fromDateStringFormat,
                    "dd MMM yyyy",
                    "yyyy-MM-dd"
                ),
                afterDate = DateFormatHelper.convertDate(
                    afterDateStringFormat,
                    "dd MMM yyyy",
                    "yyyy-MM-dd"
                ),
                allData = dataFiltered
            )
        }

        // An empty list is returned when no history data was loaded, so the result JSON always
        // carries a list.
        return if (filteredDateAndType != null) {
           filteredDateAndType
        } else {
            arrayListOf()
        }
    }

    /**
     * Keeps the items whose date_raw falls inside the inclusive range between the two dates.
     */
    private fun getItemsFilteredDate(
        fromDate: String,
        afterDate: String,
        allData: List<HistoryData>
    ): ArrayList<HistoryData> {
        val result = arrayListOf<HistoryData>()

        // If any parse throws, including one item's bad date_raw, the loop stops and the items
        // collected so far are returned.
        try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // Parse dates
            val fromParsed = format.parse(fromDate)
            val afterParsed = format.parse(afterDate)

            // If either bound fails to parse, nothing is kept.
            if (fromParsed != null && afterParsed != null) {
                // The bounds are put in order, so a start seven days after the end gives the same
                // range as the reverse.
                val dateRange = if (fromParsed.time >= afterParsed.time) {
                    afterParsed..fromParsed
                } else {
                    fromParsed..afterParsed
                }

                for (item in allData) {
                    // Make sure item date is valid
                    val itemDate = format.parse(item.date_raw)
                    // Both sides are parsed with the same pattern, so items on either boundary day
                    // fall inside the range.
                    if (itemDate != null && itemDate in dateRange) {
                        result.add(item)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    private fun getItemsFilteredType(
        allData: List<HistoryData>,
    ): List<HistoryData> {
        // Each filter is skipped when its selection equals PARAMS_FILTER_ALL. For example, a
        // method of PARAMS_FILTER_ALL with a specific transaction type reaches the third branch
        // and keeps matching transactions of any method. Matching ignores case.
        return when {
            selectedMethod != PARAMS_FILTER_ALL && selectedTransaction != PARAMS_FILTER_ALL -> {
                allData.filter {
                    it.metode_pembayaran.equals(selectedMethod, ignoreCase = true) && it.jenis_transaksi.equals(
                        selectedTransaction, ignoreCase = true
                    )
                }
            }

            selectedMethod != PARAMS_FILTER_ALL -> {
                allData.filter { it.metode_pembayaran.equals(selectedMethod, ignoreCase = true) }
            }

            selectedTransaction != PARAMS_FILTER_ALL -> {
                allData.filter { it.jenis_transaksi.equals(selectedTransaction, ignoreCase = true) }
            }

            else -> allData
        }
    }

    /**
     * Runs when the confirm button is pressed; it packages the filtered list with the filter
     * state, so the caller can pass that state back through newInstance to reopen with the same
     * choices.
     */
    private fun onApplyClickListener() {
        val filteredData = getFilteredData()
        val historyFilter = HistoryFilter(
            fromDate = fromDateStringFormat,
            afterDate = afterDateStringFormat,
            transactionType = selectedTransactionPosition,
            paymentMethod = selectedMethodPosition
        )
        onApplyClickListener?.invoke(Gson().toJson(HistoryFilterRequest(
            filteredData,
            historyFilter
        )))
        // Allows dismissal even after the state is saved, so a confirm that races with the host
        // saving state does not throw.
        dismissAllowingStateLoss()
    }

    /**
     * Handles a date picked in the dialog. The picker's month is zero-based, so January arrives as
     * 0 and is written as 1 before Utils formats it for display.
     */
    private fun onDateListener(year: Int, month: Int, dayOfMonth: Int, isFrom: Boolean) {
        val date = Utils.convertToDisplayDate("${year}-${month + 1}-${dayOfMonth}") ?: ""
        // Updates the label, the display string and, when that string parses back, the Calendar
        // that seeds the next picker. If the formatted date is empty, the label and string are
        // cleared but the old Calendar stays.
        if (isFrom) {
            val dateTv = view?.findViewById<AppCompatTextView>(R.id.dateFrom)
            dateTv?.text = date
            fromDateStringFormat = date

            val newDate = DateFormatHelper.parseDate(
                date,
                "dd MMM yyyy"
            )
            if (newDate != null) {
                fromDate = Calendar.getInstance().apply { timeInMillis = newDate.time }
            }
        } else {
            val dateTv = view?.findViewById<AppCompatTextView>(R.id.dateAfter)
            dateTv?.text = date
            afterDateStringFormat = date

            val newDate = DateFormatHelper.parseDate(
                date,
                "dd MMM yyyy"
            )
            if (newDate != null) {
                afterDate = Calendar.getInstance().apply { timeInMillis = newDate.time }
            }
        }
    }

    /**
     * Going back to index 0 fires the spinner listeners, which update the stored selection; the
     * dates go back to the last seven days.
     */
    private fun onResetClickListener() {
        spinnerPaymentMethod?.setSelection(0)
        spinnerTransaction?.setSelection(0)

        setupDefaultDate()
    }

    /**
     * Restores an earlier filter when one was passed. The dates are applied first so the labels
     * written afterwards show them, and the spinner positions are set after the adapters are
     * attached.
     */
    private fun populateData(
        data: ResponseHistoryNewModel,
        filter: HistoryFilter?
    ) {
        if (view == null) return
        filter?.let { setFilteredDate(it) }

        setSpinnerPaymentMethods(data.metode_pembayaran, filter?.paymentMethod)
        setSpinnerTransactionType(data.jenis_transaksi, filter?.transactionType)

        setDatePickerFromDate(fromDateStringFormat)
        setDatePickerAfterDate(afterDateStringFormat)
    }

    /**
     * Both arguments are fetched untyped and read through toString, then parsed with Gson; a parse
     * failure leaves that field null instead of crashing the dialog.
     */
    private fun processArguments(bundle: Bundle?) {
        bundle?.let { extras ->
            val model = extras.get(EXTRAS_RESPONSE_DATA)
            model?.let {
                try {
                    responseData =
                        Gson().fromJson(model.toString(), ResponseHistoryNewModel::class.java)
                } catch (e: Exception) {
                    responseData = null
                }
            }

            val filter = extras.get(EXTRAS_FILTER)
            filter?.let {
                try {
                    filterData = Gson().fromJson(filter.toString(), HistoryFilter::class.java)
                } catch (e: Exception) {
                    filterData = null
                }
            }
        }

        // Without response data the spinners are not filled, and the dates stay at the defaults
        // set in onViewCreated.
        responseData?.apply {
            historyData = this.history_data
            populateData(this, filterData)
        }
    }

    /**
     * Sets the label and makes a tap open a picker on the current end date; a tap does nothing
     * while afterDate is null.
     */
    private fun setDatePickerAfterDate(date: String) {
        view?.apply {
            val afterDateTv = findViewById<AppCompatTextView>(R.id.dateAfter)
            if (afterDateTv != null) {
                afterDateTv.text = date
                afterDateTv.setOnClickListener {
                    afterDate?.let { showDatePicker(it, isFrom = false) }
                }
            }
        }
    }

    private fun setDatePickerFromDate(date: String) {
        view?.apply {
            val fromDateTv = findViewById<AppCompatTextView>(R.id.dateFrom)
            if (fromDateTv != null) {
                fromDateTv.text = date
                fromDateTv.setOnClickListener {
                    fromDate?.let { showDatePicker(it, isFrom = true) }
                }
            }
        }
    }

    /**
     * Only non-null fields of the saved filter overwrite the defaults; a date string that does not
     * parse still shows as text but leaves the Calendar unchanged.
     */
    private fun setFilteredDate(filteredData: HistoryFilter) {
        filteredData.fromDate?.let {
            fromDateStringFormat = it
            convertStringDateToCalender(fromDateStringFormat)?.let { date ->
                fromDate = date
            }
        }

        filteredData.afterDate?.let {
            afterDateStringFormat = it
            convertStringDateToCalender(afterDateStringFormat)?.let { date ->
                afterDate = date
            }
        }
    }

    /**
     * The start picker cannot go past the chosen end date, or past now if none is set; the end
     * picker cannot go past now.
     */
    private fun setMinMaxDatePicker(picker: DatePicker, isFrom: Boolean) {
        if (isFrom) {
            val from = afterDate?.time?.time ?: System.currentTimeMillis()
            picker.maxDate = from
        } else {
            picker.maxDate = System.currentTimeMillis()
        }
    }

    private fun setSpinnerPaymentMethods(
        paymentItems: List<PaymentMethodItem>,
        position: Int? = null
    ) {
        if (view == null) return
        // The spinner shows each item's value text, and the listener maps a position back to the
        // same text.
        val listItemString = ArrayList<String>(paymentItems.size)
        paymentItems.forEach { listItemString.add(it.value) }
        spinnerPaymentMethod = view?.findViewById<Spinner>(R.id.spinnerMetodeAkivasi)
        spinnerPaymentMethod?.apply {
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                listItemString
            )
            adapter?.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )
            this.adapter = adapter
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes listItemString, which has the same order as the
                    // adapter's items.
                    selectedMethod = listItemString[position]
                    selectedMethodPosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        }
        // Called after the listener is attached, so a restored position also updates
        // selectedMethod and selectedMethodPosition.
        position?.let { spinnerPaymentMethod?.setSelection(it) }
    }

    private fun setSpinnerTransactionType(
        transactionItems: List<TransactionTypeItem>,
        position: Int? = null
    ) {
        if (view == null) return
        val listItemString = ArrayList<String>(transactionItems.size)
        transactionItems.forEach { listItemString.add(it.value) }
        spinnerTransaction = view?.findViewById<Spinner>(R.id.spinnerTransaksi)
        spinnerTransaction?.apply {
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                listItemString
            )
            // The dropdown for transaction types uses a multiple-choice row layout, but the
            // listener still records only one selected item.
            adapter?.setDropDownViewResource(
                android.R.layout.simple_list_item_multiple_choice
            )
            this.adapter = adapter
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedTransaction = listItemString[position]
                    selectedTransactionPosition = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }
        }
        // As with payment methods, selecting after the listener is set keeps selectedTransaction
        // in step with the restored position.
        position?.let { spinnerTransaction?.setSelection(it) }
    }

    /**
     * The default range runs from seven days ago to today. Both Calendars and their display
     * strings are written together so labels, pickers and filtering agree.
     */
    private fun setupDefaultDate() {
        fromDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }
        fromDateStringFormat = DateFormatHelper.format(fromDate!!.time, "dd MMM yyyy")
        setDatePickerFromDate(fromDateStringFormat)

        afterDate = Calendar.getInstance()
        afterDate?.let {
            afterDateStringFormat = DateFormatHelper.format(it.time, "dd MMM yyyy")
            setDatePickerAfterDate(afterDateStringFormat)
        }
    }

    private fun setupListener() {
        view?.apply {
            val btnReset = findViewById<AppCompatButton>(R.id.btnReset)
            btnReset?.setOnClickListener {
                onResetClickListener()
            }

            val btnConfirm = findViewById<AppCompatButton>(R.id.btnConfirm)
            btnConfirm?.setOnClickListener {
                onApplyClickListener()
            }

            val btnClose = findViewById<AppCompatImageView>(R.id.btn_close)
            btnClose?.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The dialog opens on the given Calendar's day, and a pick goes to onDateListener with the
     * same isFrom flag.
     */
    private fun showDatePicker(calendar: Calendar, isFrom: Boolean) {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.MyDatePickerStyle,
            { _, year, monthOfYear, dayOfMonth ->
                onDateListener(year, monthOfYear, dayOfMonth, isFrom = isFrom)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        setMinMaxDatePicker(datePickerDialog.datePicker, isFrom)
        datePickerDialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here because the fragment attaches what it returns.
        return inflater.inflate(R.layout.dialog_history_filter, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults are set before the arguments are read, so a saved filter from processArguments
        // can overwrite them.
        setupDefaultDate()
        setupListener()
        processArguments(arguments)
    }

    companion object {
        const val TAG = "HistoryFilterDialog"
        private const val EXTRAS_RESPONSE_DATA = "extras_response_data"
        private const val EXTRAS_FILTER = "extras_filter"
        /**
         * The selection text that turns off a type filter; it must match the spinner item text
         * exactly for the filter to be skipped.
         */
        private const val PARAMS_FILTER_ALL = "Semua"
        /**
         * Both values are stored as strings, which processArguments later parses back with Gson; a
         * null filter makes the dialog open with default dates and the first spinner items.
         */
        fun newInstance(
            responseData: String,
            filter: String? = null,
        ): HistoryFilterDialog {
            val args = Bundle().apply {
                putSerializable(EXTRAS_RESPONSE_DATA, responseData)
                putSerializable(EXTRAS_FILTER, filter)
            }
            val fragment = HistoryFilterDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
