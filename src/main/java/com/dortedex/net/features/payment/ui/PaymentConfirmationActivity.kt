/*
 * Shows a confirmation screen for the transaction type and data passed in the intent, lets the
 * user confirm, and then moves to the next screen based on what the view model reports. render
 * inflates the layout and injects dependencies, and only then does initView wire the toolbar,
 * error card and observers, read the extras and set up the IOU checkbox. The view model holds the
 * transaction type, request and description rows. The activity reacts to its defaultView,
 * errorMessage, isNeedOtpPage, isOpenSyncPaymentPage, isLoading and iouTransaction streams. Each
 * analytics call is chosen by transaction type and returns early when its part of the request is
 * null.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.core.enums.ButtonType
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.features.iou.ui.IouReceiptActivity
import com.dortedex.net.features.payment.adapters.DescriptionAdapter
import com.dortedex.net.features.payment.helpers.TransactionErrorEnum
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.viewModels.PaymentConfirmationViewModel as PaymentViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.Utils
import com.moengage.core.internal.utils.CoreUtils
import analytics.IouAnalytics
import viewutils.ViewVisibilityHelper
import tracking.MedalliaTracker as ZalbetiaTracker
import app.valnofen.analytics.AigoAnalytics
import decoration.WindowDecorationHelper
import com.dortedex.net.core.Resource
import analytics.TransferBalanceAnalytics
import analytics.AnalyticsTracker
import app.analytics3.IxlaTroTracker as IxlaTroAnalytics
import com.dortedex.net.databinding.PaymentConfirmationBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

open class PaymentConfirmationActivity : CoreActivity() {

    companion object {
        /**
         * An errCode equal to this opens the throttle dialog; any other value, null included, goes
         * on to the status-based navigation.
         */
        private const val THROTTLE_ERROR_CODE = 429
    }

    /**
     * Lazy, so inflation happens on first access, which is setContentView in render.
     */
    val binding: PaymentConfirmationBinding by lazy { PaymentConfirmationBinding.inflate(layoutInflater) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read on first access, and viewModelFactory is lateinit and filled by the
     * inject call in render, so viewModel must not be touched before injection.
     */
    val viewModel: PaymentViewModel by viewModels { viewModelFactory }

    /**
     * The order matters: the content view comes first, then injection fills viewModelFactory, and
     * only then does initView use viewModel.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        viewComponent.inject(this@PaymentConfirmationActivity)
        initView()
    }

    /**
     * Observers are registered before handleExtra passes the extras on, and setViewIou runs after
     * it because isIouType reads viewModel.transactionType.
     */
    private fun initView() {
        setWindowDecorationView()
        setUpToolbar()
        setUpErrorView()
        registerObserver()
        observeIou()
        handleExtra()
        setViewIou()
    }

    private fun setWindowDecorationView() {
        WindowDecorationHelper.applyWindowDecoration(this)
    }

    /**
     * A missing "type" extra becomes an empty string, while a missing "data" extra reaches the
     * view model as null.
     */
    open fun handleExtra() {
        val type = intent.getStringExtra("type").orEmpty()
        viewModel.handleExtra(type, intent.getParcelableExtraCompat("data", PCDataModel::class.java))
    }

    private fun setUpToolbar() = binding.toolbar.run {
        setToolbarTitle(getString(R.string.konfirmasi))
        setOnBackClickListener { finish() }
    }

    private fun setUpErrorView() = binding.errorCv.run {
        setErrorImage(2131231349)
        setErrorTitle(getString(R.string.title_error_global))
        setErrorMessage(getString(R.string.error_message_global))
    }

    /**
     * The checkbox appears only for the IOU type, where setUpDefaultView also creates the confirm
     * button disabled, so the terms must be ticked first.
     */
    private fun setViewIou() {
        if (isIouType()) {
            binding.run {
                ViewVisibilityHelper.visible(checkBox)
                checkBox.text = HtmlCompat.fromHtml(getString(R.string.tnc_iou_polis), HtmlCompat.FROM_HTML_MODE_LEGACY)
                checkBox.setOnClickListener { onIouCheckClick(it) }
            }
        }
    }

    private fun onIouCheckClick(view: View) {
        // The button mirrors the checkbox on every click, so unticking it disables the button
        // again.
        binding.confirmBtn.setEnable(binding.checkBox.isChecked)
    }

    /**
     * Masking failures are printed and swallowed, so tracking problems cannot break the screen
     * setup.
     */
    private fun maskingPiiDataZalbetia(views: List<View>) {
        try {
            ZalbetiaTracker.maskViews(this, views)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    open fun registerObserver() {
        viewModel.defaultView.observe(this, ::setUpView)
        viewModel.errorMessage.observe(this) { showToastMessage(it.orEmpty(), false) }
        viewModel.isNeedOtpPage.observe(this, ::openOTPPage)
        viewModel.isOpenSyncPaymentPage.observe(this) { openSyncPaymentPage(it) }
        // A null loading value is treated as false and hides the dialog.
        viewModel.isLoading.observe(this) {
            showDialogLoading(it == true)
        }
    }

    /**
     * A null type shows the error card and hides the success card and confirm button. A non-null
     * type does the reverse and fills the title, button and descriptions; the success card's
     * visibility drives the other two views.
     */
    private fun setUpView(type: TransactionType?) = binding.run {
        successCv.visibility = if (type == null) View.GONE else View.VISIBLE
        errorCv.visibility = if (successCv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        confirmBtn.visibility = if (successCv.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        if (successCv.visibility == View.VISIBLE) {
            setUpDefaultView(type?.title.orEmpty(), type?.button.orEmpty())
            setUpDescriptions()
        }
    }

    private fun setUpDefaultView(title: String, buttonTitle: String) {
        // A blank title or blank button text both fall back to the same label resource.
        binding.titleText.text = title.ifBlank { getString(R.string.lbl_confirm_info) }
        binding.confirmBtn.configure(
            type = ButtonType.PRIMARY_ROUNDED,
            text = buttonTitle.ifBlank { getString(R.string.lbl_confirm_info) },
            isEnable = !isIouType(),
        ) {
            // On click, confirm tracking runs first, then the view model is asked to confirm with
            // this device's id.
            trackConfirmClick()
            viewModel.onConfirmPayment(deviceId = Utils.getDeviceId(this))
        }
    }

    /**
     * Compared ignoring case; a null transactionType yields false.
     */
    private fun isIouType() = TransactionType.IOU.type.equals(viewModel.transactionType, true)

    /**
     * A new adapter is built on every non-null defaultView, reading viewModel.descriptions as it
     * is at that moment.
     */
    private fun setUpDescriptions() = binding.descriptionRecycler.apply {
        val descriptionAdapter = DescriptionAdapter(
            context = this@PaymentConfirmationActivity,
            dataList = viewModel.descriptions,
        )
        layoutManager = LinearLayoutManager(this@PaymentConfirmationActivity)
        adapter = descriptionAdapter
        // The description list is masked from Zalbetia because its rows can hold personal data.
        maskingPiiDataZalbetia(listOf(this))
    }

    private fun openOTPPage(data: Pair<String, PCDataModel?>) {
        // The view model decides whether navigation may happen; the extras sent come from its
        // current state, not from the pair itself.
        if (!viewModel.isCanOpenNextPage(data)) return
        startActivity(
            Intent(this, PaymentOTPActivity::class.java).apply {
                putExtra("type", viewModel.transactionType)
                putExtra("data", viewModel.request)
            }
        )
    }

    private fun openSyncPaymentPage(data: Triple<String, String?, Int?>?) {
        if (data == null) return
        // The triple holds status, message and error code. For example, ("", "busy", 429) tracks
        // the error and shows the throttle dialog, while ("OK", null, null) goes on to navigation
        // with status "OK".
        val (status, message, errCode) = data
        // A non-blank message is tracked as an error before branching, even when the code is not
        // the throttle one.
        if (message.orEmpty().isNotBlank()) trackErrorTransaction(message.orEmpty())
        if (errCode == THROTTLE_ERROR_CODE) {
            showThrottleDialog(message)
        } else {
            openSyncPaymentPage(status)
        }
    }

    private fun openSyncPaymentPage(status: String) {
        // A blank status stops here. Success is tracked before the isCanOpenNextPage check, so it
        // is recorded even when navigation is then refused.
        if (status.isBlank()) return
        trackSuccessTransaction(viewModel.transactionType)
        if (!viewModel.isCanOpenNextPage(Pair(viewModel.transactionType, viewModel.request))) return
        startActivity(
            Intent(this, SyncPaymentActivity::class.java).apply {
                putExtra("type", viewModel.transactionType)
                putExtra("data", viewModel.request)
                putExtra("status", status)
            }
        )
    }

    private fun showThrottleDialog(message: String?) {
        // The image is passed as a drawable entry name rather than a resource id.
        Utils.showErrorDialog(
            context = this,
            title = getString(R.string.ada_gangguan_lbl),
            message = message.orEmpty(),
            image = resources.getResourceEntryName(R.drawable.graphic_warning),
        )
    }

    private fun moveToIouReceipt() {
        startActivity(
            Intent(this, IouReceiptActivity::class.java).apply {
                // Only the IOU part of the request is forwarded; it is null when either the
                // request or its iou is null.
                putExtra("data_iou", viewModel.request?.iou)
            },
        )
    }

    private fun observeIou() {
        // Loading shows the dialog; every other state hides it first. Empty sends the user to
        // login, and Success moves to the receipt only when its data is non-empty.
        viewModel.iouTransaction.observe(this) { resources ->
            when (resources) {
                is Resource.Loading -> {
                    showDialogLoading(true)
                }
                is Resource.Error -> {
                    showDialogLoading(false)
                    showToastMessage(resources.message, false)
                }
                is Resource.Success -> {
                    showDialogLoading(false)
                    if (!resources.data.isNullOrEmpty()) {
                        trackSuccessIou()
                        moveToIouReceipt()
                    }
                }
                is Resource.Empty -> {
                    showDialogLoading(false)
                    Utils.moveToLogin(this)
                }
                else -> {
                    showDialogLoading(false)
                }
            }
        }
    }

    private fun showToastMessage(message: String, isError: Boolean = true) {
        // Blank messages are dropped without showing anything.
        if (message.isBlank()) return
        // The icon is chosen by isError and passed on as a resource entry name.
        val imageStatus = when {
            isError -> resources.getResourceEntryName(2131231280)
            else -> resources.getResourceEntryName(R.drawable.graphic_success)
        }

        val duration = when {
            isError -> Consta.errorToastDuration()
            else -> Consta.defaultToastDuration()
        }
        // If the in-layout popup throws, the error is printed and a plain toast with the same
        // message is shown instead.
        try {
            Utils.showNotificationPopup(
                applicationContext = this,
                viewContainer = binding.root,
                msg = message,
                img = imageStatus,
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            CoreUtils.showToast(this, message)
        }
    }

    private fun trackConfirmClick() {
        // Only the transfer-balance and transfer-quota types are tracked on confirm; any other
        // type records nothing.
        when (viewModel.transactionType) {
            TransactionType.TRANSFER_BALANCE.type -> trackTransferBalance()
            TransactionType.TRANSFER_QUOTA.type -> trackIxlaTro()
        }
    }

    private fun trackIxlaTro() {
        // Nothing is sent when the request or its ixlaTro part is null. The screen name here is
        // the simple class name, whereas trackTransferBalance sends the fully qualified name.
        val ixlaTro = viewModel.request?.ixlaTro ?: return
        IxlaTroAnalytics.trackFirebaseIxlaTroConfirmPage(
            viewModel.userId,
            Utils.getDeviceId(this),
            ixlaTro.packageName,
            ixlaTro.serviceId,
            ixlaTro.transferred,
            ixlaTro.fee,
            ixlaTro.formattedRemaining(),
            javaClass.simpleName,
        )
    }

    private fun trackTransferBalance() {
        val transferBalance = viewModel.request?.transferBalance ?: return
        TransferBalanceAnalytics.trackTransferBalanceConfirmClick(
            data = transferBalance,
            msisdn = viewModel.userId,
            deviceId = Utils.getDeviceId(this),
            screenName = javaClass.name
        )
    }

    private fun trackSuccessIou() {
        // Skipped when there is no IOU data. The first-time flag and the amounts are converted to
        // ints before logging, under a fixed "pulsa" category.
        val iouData = viewModel.request?.iou ?: return
        IouAnalytics.trackSuccessIou(
            PriceFormatter.booleanToInt(iouData.isFirstTime),
            iouData.position,
            PriceFormatter.toIntAmount(iouData.nominal),
            PriceFormatter.toIntAmount(iouData.adminFee),
            PriceFormatter.toIntAmount(iouData.eligibleDenom),
            "pulsa",
        )
    }

    private fun trackErrorTransaction(message: String) {
        // Only the AIGO type logs transaction errors; every other type is ignored.
        when (viewModel.transactionType) {
            TransactionType.AIGO.type -> trackErrorRedeemAigo(message)
        }
    }

    private fun trackSuccessTransaction(type: String?) {
        // Like the error path, only the AIGO type records a success event.
        when (type) {
            TransactionType.AIGO.type -> trackSuccessRedeemAigo()
        }
    }

    private fun trackSuccessRedeemAigo() {
        // A missing request, AIGO part or name is logged as an empty string.
        AigoAnalytics.logRedeemAigo(viewModel.request?.aigo?.name ?: "")
    }

    private fun trackErrorRedeemAigo(errorMessage: String) {
        AnalyticsTracker.trackTransactionError(TransactionErrorEnum.REDEEM_AIGO, errorMessage)
    }
}
