/*
 * Runs the buy-confirmation screen. render inflates the view, injects dependencies, hands the
 * intent extras to PaymentTokenViewModel and observes the order, outlet-order, game-token and
 * voucher results. The user picks a method on PaymentMethodActivity and optionally a voucher, both
 * through activity-result launchers. confirm then routes by method: card page, outlet order,
 * pay-later consent, game-token transaction, or multi-payment confirm. Orders end in
 * openOrderPage, which stores a wallet reference and replaces this screen.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.order2.OrderTrxResponse
import app.ui.binding.ConfirmPaymentBinding
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.core.Resource
import com.dortedex.net.customViews.CustomAlertDialog
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.ccdc.ui.CCDCActivity
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.adapters.DescriptionAdapter
import com.dortedex.net.features.payment.helpers.PaymentType
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.BalanceRefundModel
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import com.dortedex.net.features.payment.models.MPConfirmModel
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.viewModels.MelderenViewModel
import com.dortedex.net.features.payment.viewModels.PaymentTokenViewModel
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.features.voucher.ui.main.activities.VoucherActivity
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SchemasEnum
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.enums.MethodPaymentEnum
import com.dortedex.net.payment.ui.MultiPaymentConfirmActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Confirms a purchase: shows what is bought, lets the user pick the payment method, then orders it. */
class BuyConfirmationActivity : CoreActivity() {

    /**
     * Inflated on first access, which is setContentView in render.
     */
    val binding: ConfirmPaymentBinding by lazy { ConfirmPaymentBinding.inflate(layoutInflater) }

    /**
     * Filled by viewComponent.inject in render and read lazily by the view models created with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stores the wallet reference and the outlet order for pages opened later.
     */
    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * Holds the request, the transaction type and the chosen payment method that most methods here
     * read.
     */
    val buyViewModel: PaymentTokenViewModel by viewModels { viewModelFactory }
    /**
     * Built with the default factory, unlike the two view models beside it.
     */
    val voucherViewModel: VoucherViewModel by viewModels()
    val melderenViewModel: MelderenViewModel by viewModels { viewModelFactory }

    /**
     * A new PaymentMethodResultHandler is made for each result, with the current paymentMethodData
     * and this activity, and is invoked with that result.
     */
    private val paymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        PaymentMethodResultHandler(paymentMethodData(), this)(it)
    }

    /** The voucher page hands back the voucher it stored as chosen; the back end prices the purchase with it. */
    private val voucherLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A voucher is applied only when the result carries is_apply_voucher true and the request
        // has a package. The method name is empty if no method is chosen yet.
        if (it.data?.getBooleanExtra("is_apply_voucher", false) == true) buyViewModel.request?.pkg?.let { pkg ->
            voucherViewModel.applyVoucher(pkg.id, pkg.type, buyViewModel.paymentMethod?.name.orEmpty())
        }
    }

    /**
     * Runs on the main dispatcher because it sets the content view and registers LiveData
     * observers with this activity as owner.
     */
    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        // The view model reads the factory on first use, so injection comes first.
        viewComponent.inject(this@BuyConfirmationActivity)
        // Missing extras give an empty type and a null model. initView reads buyViewModel.request,
        // so this must come before it.
        buyViewModel.handleExtra(intent.getStringExtra("type").orEmpty(), intent.getParcelableExtraCompat("data", BCDataModel::class.java))
        initView()
        buyViewModel.orderTrxState.observe(this@BuyConfirmationActivity) { handleOrderState(it) }
        melderenViewModel.melderenOrderState.observe(this@BuyConfirmationActivity) { handleMelderenState(it) }
        // A game-token success reuses openOrderPage with an order built from the transaction id
        // only.
        buyViewModel.zenvaVikTrxState.observe(this@BuyConfirmationActivity) { state ->
            showDialogLoading(state is Resource.Loading)
            if (state is Resource.Success) openOrderPage(OrderTrxResponse(id = state.data?.transactionId))
            if (state is Resource.Error) showErrorMessage(state.message)
        }
        voucherViewModel.appliedVoucher.observe(this@BuyConfirmationActivity) { voucher ->
            if (voucher == null) return@observe showErrorMessage(voucherViewModel.errApplyMsg.orEmpty())
            binding.voucherView.setName(voucher.name.orEmpty())
            // The voucher's total replaces the price that initView set.
            binding.priceText.text = getString(R.string.total_with_value, "Rp" + Utils.formatRupiah(voucher.total.toString()))
        }
    }

    private fun initView() = with(binding) {
        basicToolbar.setToolbarTitle(getString(R.string.konfirmasi))
        basicToolbar.setOnBackClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this@BuyConfirmationActivity)
        // Rows come from the BCDataModel's description; with no request the list is empty.
        recyclerView.adapter = DescriptionAdapter(this@BuyConfirmationActivity, buyViewModel.request?.description.orEmpty())
        // The price to pay shows from the start; an applied voucher replaces it with the back end's total.
        buyViewModel.request?.pkg?.discountedPrice?.takeIf { it.isNotBlank() }?.let {
            priceText.text = getString(R.string.total_with_value, "Rp" + Utils.formatRupiah(it))
        }
        paymentMethod.setOnClickListener { openPaymentMethodPage() }
        voucherView.setOnClickListener { openVoucherPage() }
        buyButton.setup(text = getString(R.string.konfirmasi)) { confirm() }
        // Buying stays disabled until handleOnResultPaymentMethod receives a non-null method.
        buyButton.setEnable(false)
        showIOUSummaryView(false)
    }

    /** A card is paid on the card page, an outlet order is placed on its own, pay later asks for consent first. */
    private fun confirm() {
        val method = buyViewModel.paymentMethod
        // The first matching case wins. A CCDC name is checked before the PAY_RO code, and every
        // method case beats a request with a zenvaVikModel, which reaches createTransaction only
        // when no earlier case matches.
        when {
            method?.name.equals(MethodPaymentEnum.CCDC.method, true) -> openCardPage(method)
            method?.code.equals(PaymentType.PAY_RO.key, true) -> melderenViewModel.melderenOrder(outletOrderContent())
            method?.name.equals(MethodPaymentEnum.KREDIVO.method, true) ||
                method?.name.equals(MethodPaymentEnum.AKULAKU.method, true) -> showPaylaterConsent(method?.name.orEmpty())
            buyViewModel.request?.zenvaVikModel != null -> buyViewModel.createTransaction()
            else -> buyViewModel.onMultipaymentConfirm(voucherViewModel.selectedVoucherPromo)
        }
    }

    /**
     * Any state other than Loading, including null, hides the loading dialog.
     */
    private fun handleOrderState(state: Resource<OrderTrxResponse?>?) {
        showDialogLoading(state is Resource.Loading)
        // A Success with a null body still opens the receipt page, with an empty reference id.
        when (state) {
            is Resource.Success -> openOrderPage(state.data)
            is Resource.Error -> showErrorMessage(state.message)
            else -> {}
        }
    }

    /** A wallet, virtual account or pay-later order is paid on the multi-payment page; a balance order still in progress may be refunded. */
    private fun openOrderPage(order: OrderTrxResponse?) {
        val id = order?.id.orEmpty()
        // Called before every destination; saveWalletReference itself keeps data only for methods
        // that need it.
        saveWalletReference(id, order?.url.orEmpty())
        val next = when {
            // Multi-payment wins over refund when both flags are set; with neither flag the
            // receipt opens.
            order?.isMultipayment == true -> Intent(this, MultiPaymentConfirmActivity::class.java).putExtra("mp_confirm_model", multiPaymentModel(order))
            order?.isRefund == true -> Intent(this, BalanceRefundableActivity::class.java).putExtra("data", refundModel(order))
            else -> Intent(this, OrderReceiptActivity::class.java).putExtra("reference_id", id)
        }
        startActivity(next)
        // Finishing removes this screen, so going back does not return to an order already placed.
        finish()
    }

    /**
     * Order values win over package ones: name and expiry fall back to the package's only when the
     * order has none. productPrice is priceDisc converted to Long, or null.
     */
    private fun multiPaymentModel(order: OrderTrxResponse): MPConfirmModel {
        val method = buyViewModel.paymentMethod
        val pkg = buyViewModel.request?.pkg
        return MPConfirmModel(
            referenceId = order.id.orEmpty(), paymentMethod = method?.name.orEmpty(), phoneNumber = buyViewModel.request?.target.orEmpty(),
            formattedTotal = order.formatted?.total.orEmpty(), multiPaymentUrl = order.url, type = buyViewModel.transactionType,
            icon = method?.icon.orEmpty(), serviceId = pkg?.id.orEmpty(), qrCode = order.qr, expiredCountdown = order.countDown,
            virtualAccount = order.va, paymentSteps = order.paymentSteps, productName = order.name ?: pkg?.name,
            productDescription = order.productDescription, productExpiry = order.expiry ?: pkg?.duration, productPrice = order.priceDisc?.toLong()
        )
    }

    /**
     * Positional arguments: package type, wait time (0 when absent), target, order id, name,
     * duration, volume, discounted price (0 when absent), and a final 0.
     */
    private fun refundModel(order: OrderTrxResponse): BalanceRefundModel {
        val pkg = buyViewModel.request?.pkg
        return BalanceRefundModel(
            pkg?.type.orEmpty(), order.waitToRefund ?: 0, buyViewModel.request?.target.orEmpty(), order.id.orEmpty(), pkg?.name.orEmpty(),
            pkg?.duration.orEmpty(), pkg?.volume.orEmpty(), order.priceDisc ?: 0, 0
        )
    }

    /**
     * The package is stored as its Gson JSON text, together with the target, order id and url.
     */
    private fun saveWalletReference(id: String, url: String) =
        prefs.saveWalletReference(buyViewModel.paymentMethod?.name, Gson().toJson(buyViewModel.request?.pkg), buyViewModel.request?.target.orEmpty(), id, url)

    /**
     * The card page gets the package, its discounted price as total and the method's url. This
     * screen is not finished, so it stays behind the card page.
     */
    private fun openCardPage(method: PaymentMethodModel?) {
        val pkg = buyViewModel.request?.pkg
        startActivity(
            Intent(this, CCDCActivity::class.java)
                .putExtra("data", CCDCDataModel(regPackage = pkg, totalPrice = pkg?.discountedPrice, url = method?.url))
                .putExtra("phone_number", buyViewModel.request?.target.orEmpty())
        )
    }

    private fun outletOrderContent(): String {
        val pkg = buyViewModel.request?.pkg
        // Only service id, type and target are set; every other request field keeps its empty
        // default.
        val body = CreateOrderTrxRequest(serviceId = pkg?.id.orEmpty(), serviceType = pkg?.type.orEmpty(), to = buyViewModel.request?.target.orEmpty())
        // The JSON body is encrypted, and a null from encryptText becomes an empty string.
        return Utils.encryptText(Gson().toJson(body)).orEmpty()
    }

    /** The outlet order is kept and shown by Home's pay-at-outlet page, which the melderen link opens. */
    private fun handleMelderenState(state: Resource<MeldeRenOrderResponse>?) {
        showDialogLoading(state is Resource.Loading)
        when (state) {
            is Resource.Success -> {
                // The order is stored as JSON before the link opens, so the page opened by the
                // link can read it.
                prefs.setDataMelderen(Gson().toJson(state.data))
                // The order id is appended to the melderen link as the id query parameter; this
                // screen then closes.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${SchemasEnum.MELDEREN.link}?id=${state.data.orderId}")))
                finish()
            }
            is Resource.Error -> showErrorMessage(state.message)
            else -> {}
        }
    }

    private fun showPaylaterConsent(name: String) {
        // The consent checkbox is flagged as mandatory. The confirm and terms listeners also get
        // this activity, while the cancel and dismiss listeners get only the dialog.
        val dialog = CustomAlertDialog.newInstance(
            strTitle = getString(R.string.paylater_consent_title, name),
            strDescription = getString(R.string.paylater_consent_desc, name),
            strBtnPrimary = getString(R.string.lanjut),
            strBtnText = getString(R.string.batal),
            strCheckBox = getString(R.string.paylater_consent_check, name),
            strSpanText = getString(R.string.paylater_consent_terms),
            isMandatoryCheckBox = true
        )
        dialog.setOnPrimaryBtnClickListener(PaylaterConfirm(dialog, this))
        dialog.setOnSecondaryBtnClickListener(PaylaterCancel(dialog))
        dialog.setOnSpanClickListener(PaylaterOpenTerms(dialog, this))
        dialog.setOnDismissListener(PaylaterDismiss(dialog))
        dialog.show(supportFragmentManager, PAYLATER_CONSENT)
    }

    private fun showErrorMessage(message: String) {
        // Blank messages are dropped, so an error without text shows nothing.
        if (message.isBlank()) return
        try {
            // The icon is passed by its resource entry name, not its id. Any exception while
            // showing the popup is only printed.
            Utils.showNotificationPopup(this, binding.root, message, resources.getResourceEntryName(R.drawable.ic_bulb), Consta.getPopupBackgroundColor())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A game token is priced and paid as its service type (GAME_TOKEN), which picks its payment urls. */
    private fun paymentMethodData(): PaymentMethodData {
        val request = buyViewModel.request
        // A request with a zenvaVikModel gets GAME_TOKEN whatever type came with the intent extra.
        val type = if (request?.zenvaVikModel != null) ServiceType.GAME_TOKEN.type else buyViewModel.transactionType
        return PaymentMethodData(request?.pkg?.id.orEmpty(), type, request?.pkg?.discountedPrice.orEmpty())
    }

    fun openPaymentMethodPage() {
        // The chosen method comes back through paymentMethodLauncher.
        paymentMethodLauncher.launch(Intent(this, PaymentMethodActivity::class.java).putExtra("data", paymentMethodData()))
    }

    /** The promo vouchers for this package and the chosen method. */
    private fun openVoucherPage() {
        // The voucher page's answer comes back through voucherLauncher.
        voucherLauncher.launch(
            Intent(this, VoucherActivity::class.java).putExtra("payment_method", buyViewModel.paymentMethod?.name)
                .putExtra("service_id", buyViewModel.request?.pkg?.id)
        )
    }

    fun openHomeActivity() {
        // CLEAR_TOP reuses an existing Home and removes the activities above it; this screen also
        // finishes.
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    fun showIOUSummaryView(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden summary takes no space.
        binding.iouSummary.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /** The method chosen on the payment method page; an IOU choice also shows its summary. */
    fun handleOnResultPaymentMethod(model: PaymentMethodModel?, dataIou: IouPaymentMethodModel?) {
        // The method is stored before the views update. Passing null clears the choice and
        // disables the buy button.
        buyViewModel.paymentMethod = model
        binding.paymentMethod.setPaymentName(model?.name.orEmpty())
        binding.buyButton.setEnable(model != null)
        showIOUSummaryView(dataIou != null)
    }

    private companion object {
        /**
         * Fragment tag of the pay-later consent dialog.
         */
        const val PAYLATER_CONSENT = "paylater_consent"
    }
}

/** The wallet's return link (go://axisnet, the web checkout's end) opens the receipt of the order [id] stored here for [methodName]. */
internal fun SharedPreferencesHelper.saveWalletReference(methodName: String?, pack: String, target: String, id: String, url: String) {
    // Matching ignores case; a null or unknown method name matches no entry, and nothing is saved.
    val method = MethodPaymentEnum.values().firstOrNull { it.method.equals(methodName, true) } ?: return
    // Methods whose isNeedPrefs is false store nothing.
    if (!method.isNeedPrefs) return
    when (method) {
        // The second argument is the text "false", written by every branch except DANA.
        MethodPaymentEnum.GOPAY, MethodPaymentEnum.GOJEK -> saveGopayData(pack, false.toString(), target, id)
        MethodPaymentEnum.SHOPEEPAY, MethodPaymentEnum.SPAYLATER -> saveShopeepayData(pack, false.toString(), target, id)
        // DANA keeps the order url and id but not the package or the target.
        MethodPaymentEnum.DANA -> saveDanaData(url, "", id)
        else -> saveKredivoData(pack, false.toString(), target, id)
    }
}
