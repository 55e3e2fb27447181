/*
 * Runs the waiting screen for a package purchase that may be refunded. It shows the package from
 * the "data" extra and runs a countdown with a progress bar. It also keeps asking OrderViewModel
 * for the order status, with a 10000 delay between tries, until the status is success or failed. A
 * success clears the cache through RefundViewModel and then opens the receipt, while a failure
 * opens the receipt at once. When the countdown ends, a dialog lets the user wait again or ask
 * PaketDetailViewModel for a refund. All results arrive as LiveData observed here, and analytics
 * events go out at submit, refund, return home and on the first status response.
 */
package com.dortedex.net.features.payment.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortedex.net.R
import com.dortedex.net.config.DataState
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.databinding.ActivityTransactionInProcessBinding
import com.dortedex.net.databinding.DialogRefundBinding
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.activityViewBinding
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.features.other.DeletePackageTracker
import com.dortedex.net.features.payment.helpers.BalanceRefundFactory
import com.dortedex.net.features.payment.models.BalanceRefundModel
import com.dortedex.net.features.payment.viewModels.ClearCacheDirection
import com.dortedex.net.features.payment.viewModels.RefundViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.utility.UIHelper
import analytics.AnalyticsTracker
import purchase.PurchaseTracker
import tracker.ReceiptTracker
import mapper.ReceiptMapper
import app.order.OrderStatusResponse as OrderStatusModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BalanceRefundableActivity : CoreActivity() {
    /**
     * The view binding is inflated from the transaction-in-process layout, and render hands its
     * root to setContentView before anything touches the views.
     */
    private val binding by this.activityViewBinding(ActivityTransactionInProcessBinding::inflate)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built with the injected factory, so it must not be read before loadInjection has run, or the
     * lateinit factory throws.
     */
    private val refundViewModel by viewModels<RefundViewModel> { viewModelFactory }
    private val orderViewModel by viewModels<OrderViewModel>()
    private val paketDetailViewModel by viewModels<PaketDetailViewModel>()

    private var prefs: SharedPreferencesHelper? = null
    private var transactionId: String? = null
    /**
     * Number of elapsed seconds the go-home button must wait before it is enabled, taken from the
     * extra's limitClearCache.
     */
    private var limitClearCacheTime: Int? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts countdown ticks and is never reset, so after a restart from the dialog it keeps
     * growing from its earlier value.
     */
    private var elapsedSecond: Int = 0
    /**
     * Last status seen by the order observer, with null mapped to in-progress, and it is sent with
     * the return-home event.
     */
    private var trxStatus: String = STATUS_IN_PROGRESS
    private var dialog: Dialog? = null
    /**
     * Makes the receipt event fire at most once per activity instance, even though the status
     * observer runs on every poll.
     */
    private var isAlreadyTracked: Boolean = false
    /**
     * True while a delayed status query is scheduled, so the wait button does not start a second
     * polling chain.
     */
    private var isStatusPollPending: Boolean = false

    companion object {
        const val STATUS_FAILED = "failed"
        const val STATUS_SUCCESS = "success"
        const val STATUS_IN_PROGRESS = "inprogress"
        const val TIME_REFUND_DEFAULT = 20
        const val DELAY_TIME_EVERY_10_SECOND = 10000L
    }

    /**
     * The order is needed: injection before the view models are used, observers before the first
     * status request, and extras before the countdown and button logic read the model and limit.
     */
    override fun render(): Job = lifecycleScope.launch {
        this@BalanceRefundableActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            setContentView(binding.root)
            loadInjection()
            loadObserver()
            loadExtras()
            loadDefaultView()
            loadStatusTransaction()
        }
    }

    private fun loadInjection() {
        viewComponent.inject(this)
        prefs = SharedPreferencesHelper(application)
        AnalyticsTracker.setAnalyticsEnabled(true)
    }

    private fun loadObserver() {
        observerRefundStatus()
        observerOrderStatus()
        observeClearCacheStatus()
    }

    /**
     * Reads the id from RefundViewModel, not from this activity's transactionId field, and each
     * response arrives through observerOrderStatus.
     */
    fun loadStatusTransaction() {
        orderViewModel.getOrderStatus(refundViewModel.transactionId)
    }

    fun loadExtras() {
        // If the extra is missing, the model, id and limit all stay null, and the countdown then
        // falls back to the default time.
        intent.getExtraCompat("data", BalanceRefundModel::class.java)?.let {
            populateData(it)
            transactionId = it.transactionId
            limitClearCacheTime = it.limitClearCache
        }
    }

    private fun populateData(model: BalanceRefundModel) {
        refundViewModel.refundDataModel = model
        setupUI(model)
    }

    private fun setupUI(model: BalanceRefundModel) {
        val volumeByte = model.packageVolume
        // The byte label is hidden when the volume string is empty, but it still gets its text.
        binding.totalByte.isVisible = volumeByte.isNotEmpty()
        var volume = volumeByte
        // totalByte shows the volume with the byte extension added, while totalVolume below shows
        // it with any extension removed.
        binding.totalByte.text = BalanceRefundFactory.addingByteExtension(volume)
        if (BalanceRefundFactory.hasByteExtension(volume)) {
            BalanceRefundFactory.removeByteExtension(volume)?.let { volume = it }
        }
        binding.totalVolume.text = volume

        val name = model.packageName
        binding.tvPackageName.text = if (name.isNotEmpty()) name else ""

        val exp = model.packageExp
        binding.tvPackageExp.text = if (exp.isNotEmpty()) exp else ""
    }

    fun loadDefaultView() {
        loadWindowDecorationView()
        loadListener()
        loadCountdownTimer()
    }

    private fun loadListener() {
        btnGoHomeAction()
        disableBackPressedButton()
    }

    private fun disableBackPressedButton() {
        addBackPressedAction { }
    }

    private fun btnGoHomeAction() {
        // Records the time for the reload-button interval, then clears the cache toward the
        // dashboard. openDashboard handles the outcome and goes home.
        binding.btnGoHome.setOnClickListener {
            setIntervalShowReloadButton()
            refundViewModel.clearCache(ClearCacheDirection.DASHBOARD)
            trackReturnToHomeEvent()
        }
    }

    private fun updateButton() {
        // Example: with a limit of 5, the button turns on at the fifth tick and stays on after
        // that.
        binding.btnGoHome.isEnabled = this.elapsedSecond >= PriceFormatter.toIntOrZero(this.limitClearCacheTime)
    }

    private fun loadCountdownTimer() {
        val refundTime = PriceFormatter.toIntOrZero(refundViewModel.refundDataModel?.refundTime)
        // A refund time of 0 becomes 20 seconds. Each call also sends the submit-buy event again,
        // including restarts from the dialog.
        startCountDownTimer(if (refundTime == 0 ) TIME_REFUND_DEFAULT else refundTime)
        trackSubmitBuyProduct()
    }

    private fun startCountDownTimer(timeRefund: Int) {
        // Ticks once per second over timeRefund seconds, so a 20-second refund time gives about 20
        // ticks before onFinish.
        countDownTimer = object : CountDownTimer(timeRefund * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                elapsedSecond += 1
                updateProgressBar(millisUntilFinished, timeRefund)
                updateButton()
            }

            override fun onFinish() {
                showRefundDialog()
                // The reference is dropped after the dialog is shown, so onDestroy only cancels a
                // timer that is still running.
                countDownTimer = null
            }
        }.start()
    }

    private fun updateProgressBar(time: Long, timeRefund: Int){
        // Example: timeRefund 20 and 14500 ms left give progressTime 14, so the progress is 6 out
        // of a max of 20.
        val progressTime = (time / 1000).toInt()
        val pBarMax = (timeRefund)
        binding.progressBar.max = pBarMax
        binding.progressBar.progress = pBarMax - progressTime
    }

    private fun clearVoucher() {
        try {
            prefs?.selectedVoucherPromo = ""
            prefs?.setNewVoucherApplied(false)
        } catch (e: Exception) {
            // Clearing the voucher is best effort
        }
    }

    private fun loadWindowDecorationView() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    // Shows a custom toast on the root layout
    private fun showCustomToast(message: String, background: Int) {
        val view = binding.root
        // The popup helper takes the drawable's entry name rather than its id, so the id is turned
        // into a name first.
        val backgroundResource = view.resources.getResourceEntryName(background)
        com.dortedex.net.helper.Utils.showNotificationPopup(
            this,
            view,
            message,
            backgroundResource,
            Consta.warning)
    }

    private fun getRefundTransaction() {
        // Sends the activity's own transactionId, or an empty string if it is null. The result
        // comes back through observerRefundStatus.
        paketDetailViewModel.refund(
            this@BalanceRefundableActivity,
            this.transactionId.orEmpty()
        )
    }

    private fun observerRefundStatus() {
        // A successful refund shows the success popup and leaves for home.
        paketDetailViewModel.responseRefund.observe(this) {
            showDialogLoading(false)
            val originalMessage = getString(R.string.refund_success_message)
            showCustomToast(originalMessage, R.drawable.green_background)
            openHomeActivity()
        }
        // Any emission shows the loading dialog, whatever value it carries.
        paketDetailViewModel.loadingRefund.observe(this) {
            showDialogLoading(true)
        }
        // A failed refund closes the refund dialog and clears the cache toward the order screen.
        // openReceipt then opens the receipt.
        paketDetailViewModel.throwableRefund.observe(this) {
            showDialogLoading(false)
            dialog?.dismiss()
            refundViewModel.clearCache(ClearCacheDirection.ORDER)
        }
    }

    private fun observeClearCacheStatus() {
        refundViewModel.openDashboardState.observe(this) { openDashboard(it) }
        refundViewModel.openReceiptState.observe(this) { openReceipt(it) }
    }

    private fun observerOrderStatus() {
        orderViewModel.orderStatusResponse.observe(this) {
            // A null response or null status counts as in progress and schedules another query.
            when (it?.trxStatus ?: STATUS_IN_PROGRESS) {
                STATUS_SUCCESS -> processTransaction()
                STATUS_FAILED -> openReceiptActivity(refundViewModel.transactionId)
                else -> inProgressAction()
            }
            // Stored after the branch runs, so the value is the latest status once this observer
            // finishes.
            trxStatus = it?.trxStatus ?: STATUS_IN_PROGRESS
            trackGeneralReceipt(it)
        }

        // A failed status request is retried on the same delayed schedule as an in-progress one.
        orderViewModel.errorOrderStatus.observe(this) {
            reloadStatusTransaction()
        }
    }

    private fun inProgressAction(){
        reloadStatusTransaction()
    }

    private fun processTransaction(){
        // Waits 10000 before clearing the cache toward the order screen, which leads to
        // openReceipt.
        UIHelper.countDownAction(DELAY_TIME_EVERY_10_SECOND) {
            refundViewModel.clearCache(ClearCacheDirection.ORDER)
        }
    }

    private fun reloadStatusTransaction(){
        // Set before scheduling and cleared inside the callback, so the flag covers exactly the
        // waiting period.
        isStatusPollPending = true
        UIHelper.countDownAction(DELAY_TIME_EVERY_10_SECOND) {
            isStatusPollPending = false
            // Skips the query if the activity was destroyed during the delay.
            if (!isDestroyed) loadStatusTransaction()
        }
    }

    private fun trackReturnToHomeEvent(){
        ReceiptTracker.trackReturnToHomeEvent(trxStatus)
    }

    private fun setIntervalShowReloadButton() {
        prefs?.intervalShowMyPackage = System.currentTimeMillis()
        prefs?.intervalHitMyPackage = 0L
    }

    fun openReceipt(state: DataState<String>?) {
        when (state) {
            is DataState.Loading -> {
                showDialogLoading(true)
            }
            is DataState.Success -> {
                openReceiptActivity(refundViewModel.transactionId)
            }
            is DataState.Error -> {
                openReceiptActivity(refundViewModel.transactionId)
            }
            else -> {
                showDialogLoading(false)
            }
        }
    }

    private fun openReceiptActivity(referenceId: String?) {
        showDialogLoading(false)
        val intent = Intent(this@BalanceRefundableActivity, OrderReceiptActivity::class.java)
        intent.putExtra("reference_id", referenceId)
        startActivity(intent)
    }

    fun openDashboard(state: DataState<String>?) {
        // Same pattern as openReceipt, but it opens home for both Success and Error.
        when (state) {
            is DataState.Loading -> {
                showDialogLoading(true)
            }
            is DataState.Success -> {
                openHomeActivity()
            }
            is DataState.Error -> {
                openHomeActivity()
            }
            else -> {
                showDialogLoading(false)
            }
        }
    }

    private fun openHomeActivity() {
        showDialogLoading(false)
        val intent = Intent(this@BalanceRefundableActivity, HomeActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts home in a fresh task and removes this screen
        // from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun showRefundDialog() {
        val dialogBinding = DialogRefundBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // The dialog cannot be cancelled, so the user has to pick wait or refund.
        dialog.setCancelable(false)

        dialogBinding.btnWait.setOnClickListener {
            dialog.dismiss()
            // Restarts the countdown and queries the status at once, unless a poll is already
            // scheduled.
            loadCountdownTimer()
            if (!isStatusPollPending) loadStatusTransaction()
        }
        // Starts the refund request, sends the tracking events and closes the dialog. Its result
        // comes back through observerRefundStatus.
        dialogBinding.btnRefund.setOnClickListener {
            getRefundTransaction()
            moeTrackEventRefund()
            dialog.dismiss()
            trackCancelRefund()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // Kept in the field so that a refund failure and onDestroy can dismiss it. The local value
        // shadows the field until this point.
        this.dialog = dialog
    }

    private fun moeTrackEventRefund() {
        val refundDataModel = refundViewModel.refundDataModel
        val packageType = refundDataModel?.packageType.orEmpty()

        // The first-refund flag is read before it is cleared below, so only the first refund
        // submission is reported as first.
        val isFirstSubmitted = PriceFormatter.toBooleanOrFalse(
            prefs?.isFirstTimeRefund()
        )

        DeletePackageTracker.setRefundSubmitted(
            isFirstSubmitted,
            PriceFormatter.toIntOrZero(refundDataModel?.packagePrice),
            isMCCM(packageType)
        )

        this.prefs?.firstTimeRefund = false
    }

    private fun isMCCM(type: String): Boolean {
        return type == Consta.MCCM
    }

    private fun trackCancelRefund(){
        val deviceId: String = com.dortedex.net.helper.Utils.getDeviceId(this)
        // Despite its name, this holds the normalized number without hashing, and it is hashed on
        // the next line.
        val hashMsisdn =  com.dortedex.net.helper.Utils.normalizeToLocal(prefs?.msisdn ?: "")
        val msisdn: String = CryptoTool.hashWithSalt(hashMsisdn) ?: ""
        // True when the signed-in number and the model's phone number are equal after both are
        // normalized.
        val numberStatus = com.dortedex.net.helper.Utils.normalizeToLocal(prefs?.msisdn ?: "") == com.dortedex.net.helper.Utils.normalizeToLocal(refundViewModel.refundDataModel?.phoneNumber ?: "")
        val msisdnOther: String = CryptoTool.hashWithSalt(com.dortedex.net.helper.Utils.normalizeToLocal(prefs?.msisdn ?: "")) ?: ""
        val brand = refundViewModel.refundDataModel?.packageName ?: ""
        val amount = PriceFormatter.toIntOrZero(refundViewModel.refundDataModel?.packagePrice)
        val paymentMethod = Consta.packagePaymentMethod
        PurchaseTracker.buyProductNewSubmittedRefund(
            deviceId,
            msisdn,
            numberStatus,
            msisdnOther,
            Consta.packageId,
            brand,
            amount,
            paymentMethod
        )
    }

    private fun trackSubmitBuyProduct() {
        val refundDataModel = refundViewModel.refundDataModel
        val deviceId: String = Utils.getDeviceId(this)
        // Same comparison and hashing as trackCancelRefund, sent as the submit event each time the
        // countdown starts.
        val numberStatus = Utils.normalizeToLocal(prefs?.msisdn ?: "") == Utils.normalizeToLocal(refundDataModel?.phoneNumber ?: "")
        val msisdn: String = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.msisdn ?: "")) ?: ""
        val productId = Consta.packageId
        val packageName = refundDataModel?.packageName ?: ""
        val amount = PriceFormatter.toIntOrZero(refundDataModel?.packagePrice)
        val paymentMethod = Consta.packagePaymentMethod
        val msisdnOther: String = CryptoTool.hashWithSalt(Utils.normalizeToLocal(prefs?.msisdn ?: "")) ?: ""
        PurchaseTracker.trackSubmitBuyProduct(
            deviceId,
            numberStatus,
            msisdn,
            productId,
            packageName,
            amount,
            paymentMethod,
            msisdnOther
        )
    }

    private fun stopRefreshStatus() {
        // Clears only this activity's id field, which the refund request reads. The status query
        // reads RefundViewModel's id instead.
        this@BalanceRefundableActivity.transactionId = null
    }

    private fun trackGeneralReceipt(orderStatus: OrderStatusModel?) {
        // A null status leaves the flag unset, so the first non-null response is the one that gets
        // tracked.
        if (!isAlreadyTracked && orderStatus != null) {
            isAlreadyTracked = true
            val msisdn: String = com.dortedex.net.helper.Utils.normalizeToLocal(prefs?.msisdn ?: "") ?: ""
            val customerSegment = prefs?.cityName ?: ""
            val isLoyal = PriceFormatter.toBooleanOrFalse(prefs?.isLiveOnUser)

            ReceiptTracker.trackReceipt(
                ReceiptMapper.mapOrderToReceiptTrackerModel(
                    orderStatus,
                    msisdn,
                    customerSegment,
                    isLoyal
                )
            )
        }
    }

    override fun onDestroy() {
        // Wrapped so that an exception during cleanup still lets super.onDestroy run.
        runCatching {
            stopRefreshStatus()
            clearVoucher()
            countDownTimer?.cancel()
            dialog?.dismiss()
        }
        super.onDestroy()
    }
}
