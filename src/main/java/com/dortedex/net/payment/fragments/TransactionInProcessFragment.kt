/*
 * Shows a payment-in-progress screen that polls an order's status, opens the receipt once the
 * order settles, and offers a refund once a countdown runs out. onActivityCreated wires everything
 * in a fixed order: it reads the navigation arguments, fills the package text, starts the
 * CountBuyTimer, registers the LiveData observers and only then fires the first status request.
 * Each status reply either opens OrderReceiptActivity or schedules another fetch 10 seconds later,
 * so polling continues while referenceId stays non-null. When the timer finishes it opens the
 * refund dialog, whose buttons either submit a refund or restart the timer and polling.
 */
package com.dortedex.net.payment.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dortedex.net.R
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.other.DeletePackageTracker
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.ConstaPageView
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.ProductPayMethod
import com.dortedex.net.payment.models.ResponseRefund
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.utility.UIHelper
import mapper.ReceiptMapper
import app.order.OrderStatusResponse
import utils.AppUtils
import com.dortedex.net.helper.MoEngageHelper
import analytics.AnalyticsTracker
import javax.inject.Inject
import kotlin.Pair
import com.dortedex.net.payment.fragments.TransactionInProcessFragmentArgs
import com.dortedex.net.payment.fragments.TransactionInProcessFragmentDirections
import viewutils.ViewVisibilityHelper
import state.ScreenState

/**
 * Back presses are swallowed for the view's lifetime, so the only ways out are the home button,
 * the receipt screen or a refund reply.
 */
class TransactionInProcessFragment : BaseFragment() {

    @Inject lateinit var prefs: SharedPreferencesHelper
    @Inject lateinit var paymentViewModel: PaketDetailViewModel
    @Inject lateinit var orderViewModel: OrderViewModel
    @Inject lateinit var moHelper: MoEngageHelper

    /**
     * Reassigned every time updatePackageInfo runs, so after a dialog dismissal it holds the
     * newest timer.
     */
    lateinit var countDownTimer: CountDownTimer
    lateinit var dialog: Dialog
    lateinit var packageType: String
    lateinit var dataPackage: Package
    lateinit var phoneNumber: String
    lateinit var paymentMethod: String
    /**
     * Controls polling: fetchOrderStatus skips the request while this is null, and
     * clearReferenceId nulls it when the view is destroyed so delayed fetches still queued become
     * no-ops.
     */
    private var referenceId: String? = null
    lateinit var fromNumber: String
    private var payMethod: ProductPayMethod? = null
    /**
     * Makes trackReceipt send at most one receipt event per fragment instance, however many polls
     * return.
     */
    private var receiptTracked = false

    private var countdownSeconds = 0
    private val args by navArgs<TransactionInProcessFragmentArgs>()

    override fun initListener() {
        requireView().findViewById<AppCompatButton>(R.id.btnGoHome).setOnClickListener(this)
    }

    override fun initUI() { }

    override fun setContentView(): Int = R.layout.activity_transaction_in_process

    /**
     * Argument extraction must come before setupUI and initComponents because both read
     * dataPackage and packageType, and the observers are attached before the first fetch so its
     * reply is handled.
     */
    override fun onActivityCreated() {
        initDependencies()
        extractArguments()
        setupMoEngageFromArgs()
        setupUI()
        initComponents()
        setupPageTracking()
        observeViewModel()
        fetchOrderStatus()
    }

    /**
     * These assignments replace whatever was injected into the fields, so the fragment always
     * works with fresh instances tied to the application.
     */
    private fun initDependencies() {
        prefs = SharedPreferencesHelper(requireContext())
        paymentViewModel = PaketDetailViewModel(requireActivity().application)
        orderViewModel = OrderViewModel(requireActivity().application)
        ScreenState.setFlag(true)
    }

    private fun extractArguments() {
        packageType = args.type
        // dataPackage is only assigned when the argument is present; setupUI and the default
        // branch of updatePackageInfo read it, so they need that argument.
        args.detaildataPackage?.let { dataPackage = it }
        countdownSeconds = args.timersecond
        phoneNumber = args.phoneNum
        paymentMethod = args.method
        payMethod = args.paymentMethod
        fromNumber = args.fromNumber
        referenceId = args.referenceId
    }

    private fun setupMoEngageFromArgs() {
        moHelper = MoEngageHelper(requireActivity().application)
    }

    private fun setupUI() {
        val btnHome = requireView().findViewById<AppCompatButton>(R.id.btnGoHome)
        ViewVisibilityHelper.updateVisibility(btnHome)
        Consta.setPriceDisc(dataPackage.price_disc.toString())
    }

    private fun initComponents() {
        updatePackageInfo()
        val callback = NoBackCallback()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupPageTracking() {
        val activityName = ConstaPageView.getTransactionInProcessPage()
        val title = ConstaPageView.getTransactionInProcessTitle()
        pageView(activityName, title, requireActivity(), requireContext())
    }

    private fun observeViewModel() {
        orderViewModel.orderStatusResponse.observe(viewLifecycleOwner) { status ->
            onOrderStatusChanged(status)
        }
        orderViewModel.errorOrderStatus.observe(viewLifecycleOwner) { error ->
            onOrderStatusError(error)
        }
    }

    /**
     * Only "failed" and "success" end polling; any other status, including a null response,
     * schedules another fetch after 10 000 ms. The receipt event is attempted on every reply but
     * trackReceipt lets only the first non-null one through.
     */
    private fun onOrderStatusChanged(status: OrderStatusResponse?) {
        when (status?.trxStatus) {
            "failed", "success" -> openOrderReceipt(referenceId ?: "")
            else -> UIHelper.runDelayed(10_000L) { fetchOrderStatus() }
        }
        trackReceipt(status)
    }

    /**
     * The error payload is ignored; errors and pending statuses share the same 10 second retry.
     */
    private fun onOrderStatusError(err: Pair<*, *>?) {
        // Poll the order status again after a delay
        UIHelper.runDelayed(10_000L) { fetchOrderStatus() }
    }

    private fun fetchOrderStatus() {
        referenceId?.let { orderViewModel.getOrderStatus(it) }
    }

    /**
     * Matches by view identity against the home button looked up again from the current view.
     */
    override fun onClick(v: View) {
        if (v == requireView().findViewById<AppCompatButton>(R.id.btnGoHome)) navigateToHome()
    }

    private fun navigateToHome() {
        val action = TransactionInProcessFragmentDirections.actionTransactionInProcessFragmentToActionBeranda()
        AppUtils.navigateSafe(findNavController(), action)
    }

    private fun openOrderReceipt(referenceId: String) {
        val intent = Intent(requireContext(), OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", referenceId)
        startActivity(intent)
    }

    /**
     * Builds the tracker model from the status plus the stored number, normalized and defaulting
     * to an empty string, and passes prefs.getCityName() as loyaltyPoint.
     */
    private fun trackReceipt(status: OrderStatusResponse?) {
        if (receiptTracked || status == null) return
        receiptTracked = true

        val msisdn = AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "") ?: ""
        val loyaltyPoint = prefs.getCityName() ?: ""

        val model = ReceiptMapper.mapOrderToReceiptTrackerModel(
            status,
            msisdn,
            loyaltyPoint,
            prefs.getIsLiveOnUser()
        )

        AnalyticsTracker.trackReceipt(model)
    }

    /**
     * cancel throws if countDownTimer was never assigned; the catch prints the error and still
     * lets super.onDestroyView run, and the reference is cleared first so polling stops either
     * way.
     */
    override fun onDestroyView() {
        try {
            clearReferenceId()
            countDownTimer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    /**
     * The stored timestamp is what pageView later subtracts from the current time.
     */
    override fun onPause() {
        super.onPause()
        prefs.putLongByName(AxisnetTag.Transaction_In_Proccess.value, System.currentTimeMillis())
    }

    /**
     * Load time is whole seconds since the last onPause stamp; for example, a stamp 3 500 ms old
     * gives (3500) / 1000 = 3.
     */
    private fun pageView(activity: String, title_page: String, activitParam: Activity, contextParam: Context) {
        val end = System.currentTimeMillis()
        val start = prefs.getLongByName(AxisnetTag.Transaction_In_Proccess.value)
        val loadTime = (end - start) / 1000
        firebaseHelper.sendPageView(ConstaPageView.getPageLoadEvent(), activity, title_page, loadTime.toString(), activitParam, contextParam)
    }

    /**
     * Chooses the header text by packageType, then starts a new countdown and logs the in-process
     * event; calling it again from the dialog restarts the timer and repeats that event.
     */
    private fun updatePackageInfo() {
        when {
            packageType == Consta.getTypeWithValidity() -> {
                val view = requireView()
                view.findViewById<AppCompatTextView>(R.id.tv_uom).text = Consta.getProductInfo()
                view.findViewById<AppCompatTextView>(R.id.tv_unit).visibility = View.GONE
                view.findViewById<AppCompatTextView>(R.id.tv_package_validity).text = Consta.getDefaultValidity()
            }

            packageType == Consta.getTypeWithUnit() -> {
                val view = requireView()
                view.findViewById<AppCompatTextView>(R.id.tv_uom).text = Consta.getProductInfo()
                view.findViewById<AppCompatTextView>(R.id.tv_unit).text = Consta.getDefaultUnit()
                view.findViewById<AppCompatTextView>(R.id.tv_package_validity).visibility = View.GONE
            }

            else -> {
                // component3, component5 and component9 supply the validity, the name and kredit
                // shown on screen.
                dataPackage.apply {
                    val packageValidity = component3()
                    val newPackageName = component5()
                    val kredit = component9()

                    try {
                        // For a kredit such as "10GB", tv_unit shows "10" and totalByte shows the
                        // R.string.gb text; totalByte is always VISIBLE in this branch because a
                        // string holding a unit is never empty.
                        if (kredit.contains("GB") || kredit.contains("MB") || kredit.contains("KB")) {
                            requireView().findViewById<AppCompatTextView>(R.id.totalByte).visibility =
                                if (kredit.isNotEmpty()) View.VISIBLE else View.GONE
                            val modifiedText = stripUnit(kredit)
                            requireView().findViewById<AppCompatTextView>(R.id.tv_unit).text = modifiedText
                            setUnitText(kredit)
                        } else {
                            // Without a unit, kredit is shown whole in tv_unit; any exception in
                            // this block is dropped so the name and validity lines below are still
                            // filled.
                            requireView().findViewById<AppCompatTextView>(R.id.tv_unit).text = if (kredit.isEmpty()) "" else kredit
                        }
                    } catch (e: Exception) {

                    }
                    requireView().findViewById<AppCompatTextView>(R.id.tv_uom).text = if (newPackageName.isEmpty()) "" else newPackageName
                    requireView().findViewById<AppCompatTextView>(R.id.tv_package_validity).text = if (packageValidity.isNotEmpty()) packageValidity else ""
                }
            }
        }

        // Default countdown is 20 seconds when no duration is passed in
        val totalTime = if (countdownSeconds == 0) 20 else countdownSeconds
        // The timer runs totalTime seconds, ticking every 500 ms; with the 20 second default it
        // lasts 20 000 ms.
        countDownTimer = CountBuyTimer(totalTime, this, (1 * totalTime * 1000L)).start()

        // Both numbers are normalized and encrypted before logging, and the boolean reports
        // whether the stored number equals the number from the arguments.
        firebaseHelper.trackTransactionInProcess(
            requireActivity(),
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "") == AppUtils.normalizeMsisdn(phoneNumber),
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(Consta.getTargetNumber())) ?: "",
            Consta.productName,
            Consta.getProductInfo(),
            Consta.getProductPrice().toInt(),
            Consta.paymentType
        )
    }

    /**
     * GB is checked before MB and KB, and only the first unit found is removed, every occurrence
     * of it; a string with none returns an empty string.
     */
    private fun stripUnit(string: String): String {
        return when {
            string.contains("GB") -> string.replace("GB", "")
            string.contains("MB") -> string.replace("MB", "")
            string.contains("KB") -> string.replace("KB", "")
            else -> ""
        }
    }

    /**
     * Uses the same GB, MB, KB order as stripUnit so the label matches the number that was
     * stripped; without a unit, totalByte keeps its text.
     */
    private fun setUnitText(string: String) {
        when {
            string.contains("GB") -> requireView().findViewById<AppCompatTextView>(R.id.totalByte).text = getString(R.string.gb)
            string.contains("MB") -> requireView().findViewById<AppCompatTextView>(R.id.totalByte).text = getString(R.string.mb)
            string.contains("KB") -> requireView().findViewById<AppCompatTextView>(R.id.totalByte).text = getString(R.string.kb)
        }
    }

    /**
     * Called from CountBuyTimer.onFinish. The observers are stored fields, so on later calls
     * LiveData sees the same observer and owner again and does not add duplicates.
     */
    private fun showRefundDialog(activity: Activity, context: Context) {
        val viewModel = paymentViewModel
        viewModel.responseRefund.observe(viewLifecycleOwner, responseRefundObserver)
        viewModel.loadingRefund.observe(viewLifecycleOwner, loadingRefundObserver)
        viewModel.throwableRefund.observe(viewLifecycleOwner, throwableRefundObserver)

        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_transaction)
        dialog.setCancelable(false)

        // Dismissing restarts the countdown through updatePackageInfo and resumes polling.
        dialog.findViewById<AppCompatButton>(R.id.btn_action_2).setOnClickListener {
            onDialogDismissClick(dialog, it)
        }

        dialog.findViewById<AppCompatTextView>(R.id.btn_action_1).setOnClickListener {
            onRefundConfirmClick(context, dialog, activity, it)
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Kept in the field so onRefundError can dismiss it later.
        this.dialog = dialog
    }

    private val responseRefundObserver = Observer<ResponseRefund> { onRefundResponse(it) }
    private val loadingRefundObserver = Observer<Boolean> { onRefundLoading(it) }
    private val throwableRefundObserver = Observer<String> { onRefundError(it) }

    /**
     * A refund reply of any content counts as success: it shows the toast, navigates home and logs
     * the refund page view.
     */
    private fun onRefundResponse(response: ResponseRefund?) {
        showDialogLoading(false)

        AppUtils.showToast(
            requireActivity(),
            requireView(),
            getString(R.string.refund_success_message),
            requireContext().resources.getResourceEntryName(R.drawable.emoji_toss),
            Consta.getToastType()
        )

        navigate(TransactionInProcessFragmentDirections.actionTransactionInProcessFragmentToActionBeranda())
        pageView(
            ConstaPageView.getRefundPage(),
            ConstaPageView.getRefundTitle(),
            requireActivity(),
            requireContext()
        )
    }

    private fun onRefundLoading(isLoading: Boolean?) {
        showDialogLoading(isLoading == true)
    }

    /**
     * After a failed refund, the screen dismisses the dialog and goes back to polling the order.
     */
    private fun onRefundError(error: String) {
        showDialogLoading(false)

        AppUtils.showToast(
            requireActivity(),
            requireView(),
            error,
            resources.getResourceEntryName(R.drawable.ic_emoji_sad),
            Consta.getToastType()
        )
        dialog.dismiss()
        fetchOrderStatus()
    }

    private fun onDialogDismissClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        updatePackageInfo()
        fetchOrderStatus()
    }

    /**
     * The refund is requested with an empty reference when referenceId is null.
     */
    private fun onRefundConfirmClick(context: Context, dialog: Dialog, activity: Activity, view: View) {
        paymentViewModel.refund(context, referenceId ?: "")
        saveRefundState()
        dialog.dismiss()

        firebaseHelper.trackRefund(
            activity,
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "")) ?: "",
            AppUtils.normalizeMsisdn(prefs.getMsisdn() ?: "") == AppUtils.normalizeMsisdn(phoneNumber),
            CryptoTool.encrypt(AppUtils.normalizeMsisdn(Consta.getTargetNumber())) ?: "",
            Consta.productName,
            Consta.getProductInfo(),
            Consta.getProductPrice().toInt(),
            Consta.paymentType
        )
    }

    /**
     * The first-time flag is read before it is set to false, so the tracker receives true only on
     * the first submitted refund.
     */
    private fun saveRefundState() {
        DeletePackageTracker.setRefundSubmitted(
            prefs.isFirstTimeRefund(),
            dataPackage.price_disc,
            isRefundType(packageType)
        )
        prefs.setFirstTimeRefund(false)
    }

    private fun isRefundType(type: String): Boolean = type == Consta.getRefundPackageType()

    private fun clearReferenceId() { referenceId = null }

    /**
     * Enabled from construction with an empty handler, so every back press is consumed and
     * ignored.
     */
    private class NoBackCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    companion object {
        /**
         * Holds the fragment directly and checks context before touching views, so ticks arriving
         * after detachment leave the UI alone.
         */
        private class CountBuyTimer(
            private val totalSeconds: Int,
            private val fragment: TransactionInProcessFragment,
            interval: Long
        ) : CountDownTimer(interval, 500) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer seconds elapsed: with totalSeconds 20 and 14 500 ms left, 14 500 / 1000
                // = 14, so progress becomes 6 of 20.
                val spentSeconds = (totalSeconds - (millisUntilFinished / 1000))
                if (fragment.context != null) {
                    fragment.view?.findViewById<ProgressBar>(R.id.baseProgressbar)?.apply {
                        max = totalSeconds
                        progress = spentSeconds.toInt()
                    }
                }
            }

            /**
             * requireActivity and requireContext throw if the fragment is no longer attached when
             * the timer ends.
             */
            override fun onFinish() {
                val activity = fragment.requireActivity()
                val context = fragment.requireContext()
                fragment.showRefundDialog(activity, context)
            }
        }
    }
}
