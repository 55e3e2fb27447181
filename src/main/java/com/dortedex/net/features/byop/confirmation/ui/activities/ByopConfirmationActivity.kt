/*
 * render injects dependencies, wires the views and observes two LiveData from
 * ByopConfirmationViewModel before it starts the first load. summaryState drives the loading,
 * content and error views, and trxState drives the order result. Three mutable fields carry state
 * between steps: request comes from the intent, summary from a successful load and paymentMethod
 * from the picker result. The package name lives in CustomNameViewModel: the name sheet writes it
 * and confirm reads it when ordering.
 */
package com.dortedex.net.features.byop.confirmation.ui.activities

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.byop2.ByopSummaryDataModel
import app.byop2.ByopTrxUiModel
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.core.Resource
import app.ui.binding.ByopConfirmationBinding
import com.dortedex.net.extensions.IntentExtensions
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.ByopTrxRequest
import com.dortedex.net.features.byop.confirmation.ui.views.ByopCustomNameBottomSheet
import com.dortedex.net.features.byop.confirmation.viewmodels.ByopConfirmationViewModel
import com.dortedex.net.features.byop.confirmation.viewmodels.CustomNameViewModel
import com.dortedex.net.features.ccdc.models.local.CCDCDataModel
import com.dortedex.net.features.ccdc.ui.CCDCActivity
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.helpers.PaymentType
import com.dortedex.net.features.payment.models.MPConfirmModel
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.ui.PaymentMethodActivity
import com.dortedex.net.features.payment.ui.saveWalletReference
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.enums.MethodPaymentEnum
import com.dortedex.net.payment.ui.MultiPaymentConfirmActivity
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.AppUtils
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show
import javax.inject.Inject

/**
 * Confirms a built package: loads the summary of the cart given under the "data" extra, lets the
 * user name the package and pick the payment method (the payment-method page), then orders it at
 * the method's endpoint (ByopConfirmationUseCase.createByopTrx): a paid order opens its receipt, a
 * wallet or virtual-account order the page that waits for its payment; a card is paid on the card
 * page. The name sheet shares [CustomNameViewModel] through this screen's factory.
 */
class ByopConfirmationActivity : CoreActivity() {
    /**
     * Inflated on first access, which happens in render at setContentView.
     */
    private val binding by lazy { ByopConfirmationBinding.inflate(layoutInflater) }
    /**
     * Both view models are built with the injected factory. The lambda runs on first access, so
     * neither may be touched before viewComponent.inject runs in render.
     */
    private val viewModel by viewModels<ByopConfirmationViewModel> { viewModelFactory }
    private val customNameViewModel by viewModels<CustomNameViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null when the intent had no "data" extra. loadSummary then finishes the screen, and confirm
     * returns early.
     */
    private var request: ByopSummaryRequest? = null
    /**
     * Set only by a successful summary load. Until then openPaymentMethods returns without opening
     * the picker.
     */
    private var summary: ByopSummaryDataModel? = null
    /**
     * Stays null until the picker returns RESULT_OK with a method, so confirm does nothing before
     * that.
     */
    private var paymentMethod: PaymentMethodModel? = null

    /** The payment-method page hands back the method chosen. */
    private val paymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) setPaymentMethod(result.data?.getExtraCompat("payment_method", PaymentMethodModel::class.java))
    }

    /**
     * View models looked up with this activity's default factory are built by the injected one.
     * Reading this before injection throws, because viewModelFactory is lateinit.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory

    /**
     * Injection comes first, because the lazy view models and defaultViewModelProviderFactory both
     * read viewModelFactory.
     */
    override fun render() = launch(Dispatchers.Main) {
        viewComponent.inject(this@ByopConfirmationActivity)
        setContentView(binding.root)
        request = IntentExtensions.getExtra(intent, "data", ByopSummaryRequest::class.java)
        binding.toolbarView.setToolbarTitle(getString(R.string.konfirmasi))
        binding.toolbarView.setLeftIcon { finish() }
        binding.customNameView.customNameListener {
            // The sheet opens with the currently accepted name, or an empty one when no name has
            // been set yet.
            ByopCustomNameBottomSheet.newInstance(customNameViewModel.customName.value?.name.orEmpty())
                .show(supportFragmentManager, ByopCustomNameBottomSheet.TAG)
        }
        binding.paymentMethodView.setPaymentName(getString(R.string.lbl_payment_method2))
        binding.paymentMethodView.setOnClickListener { openPaymentMethods() }
        binding.buttonView.setup(text = getString(R.string.action_pay)) { confirm() }
        // Stays disabled until setPaymentMethod enables it, so the pay button cannot fire without
        // a chosen method.
        binding.buttonView.setEnable(false)
        // customName has no value until setCustomName is first called, so the row keeps its
        // initial text until then.
        customNameViewModel.customName.observe(this@ByopConfirmationActivity) { binding.customNameView.setCustomName(it.name) }
        // Loading hides the content and shows the spinner. Empty sends the user to login rather
        // than showing an error, and any other state is ignored.
        viewModel.summaryState.observe(this@ByopConfirmationActivity) { state ->
            when (state) {
                is Resource.Loading -> showLoading(true)
                is Resource.Success -> {
                    showLoading(false)
                    // Kept so openPaymentMethods and openCardPage can read formattedTotal.
                    summary = state.data
                    binding.summaryView.setView(state.data)
                    // The content is shown only here, because showLoading(true) hid it.
                    binding.scrollView.show()
                }
                is Resource.Error -> showError(state.error.message)
                is Resource.Empty -> Utils.moveToLogin(this@ByopConfirmationActivity)
                else -> {}
            }
        }
        // handleOrder receives every state, including Loading, which it turns into the dialog
        // spinner.
        viewModel.trxState.observe(this@ByopConfirmationActivity) { handleOrder(it) }
        // Starts the first load. The error view's retry button calls the same method.
        loadSummary()
    }

    private fun loadSummary() {
        // With no request the screen closes instead of loading.
        request?.let { viewModel.getByopSummary(it) } ?: finish()
    }

    /** The methods for the package's total; a built package is asked for as its type, BYOP. */
    private fun openPaymentMethods() {
        // The picker cannot open before a summary with a formatted total exists.
        val total = summary?.formattedTotal ?: return
        // Joins the cart's component product ids with commas, skipping null specs and null ids.
        // For example, ids "A", null and "B" give "A,B".
        val ids = request?.requestBucketSpec.orEmpty().mapNotNull { it?.productId }.joinToString(",")
        // The chosen method comes back through paymentMethodLauncher into setPaymentMethod.
        paymentMethodLauncher.launch(Intent(this, PaymentMethodActivity::class.java).putExtra("data", PaymentMethodData(ids, TYPE_BYOP, total)))
    }

    private fun setPaymentMethod(method: PaymentMethodModel?) {
        // A null method, such as a result without the extra, keeps the previous choice and the
        // button's state.
        method ?: return
        paymentMethod = method
        with(binding.paymentMethodView) {
            setIcon(method.icon, R.drawable.img_placeholder_image)
            setPaymentName(method.name)
            // The balance line shows only when the method's code matches the balance key, ignoring
            // case. Other methods hide it.
            if (method.code.equals(PaymentType.BALANCE.key, true)) setSaldo("Rp" + Utils.formatRupiah(method.balance.toString())) else hideSaldo()
        }
        binding.buttonView.setEnable(true)
    }

    /** A card is paid on the card page; any other method orders the package at its endpoint. */
    private fun confirm() {
        // Does nothing unless both a payment method and the summary request are set.
        val method = paymentMethod ?: return
        val data = request ?: return
        // A card is recognised by comparing the method's name with the CCDC enum's method,
        // ignoring case. Card payments never reach createByopTrx.
        if (method.name.equals(MethodPaymentEnum.CCDC.method, true)) return openCardPage()
        // Empty when no name was accepted. Both trailing fields are passed explicitly, so
        // ByopTrxRequest's defaults are not used here.
        val uuidName = customNameViewModel.customName.value?.uuidName.orEmpty()
        // paymentPhoneNumber fills paymentCusId, and method.url is the endpoint the view model
        // sends the order to.
        viewModel.createByopTrx(ByopTrxRequest(data.offerId, data.validity, data.requestBucketSpec, uuidName, method.paymentPhoneNumber), method.url)
    }

    /** The card page charges the package's components (CCDCActivity's BYOP payment) at the summary's total. */
    private fun openCardPage() {
        // Null specs are dropped before the card payment is built.
        val specs = request?.requestBucketSpec.orEmpty().filterNotNull()
        // Keeps only digits: a total of "Rp12.500" becomes "12500". With no summary the result is
        // empty.
        val total = summary?.formattedTotal.orEmpty().filter { it.isDigit() }
        val name = customNameViewModel.customName.value?.name.orEmpty()
        // The first component's productId stands in as the package id, and the digits-only total
        // is passed in two positions.
        val pkg = PackageDataModel(specs.firstOrNull()?.productId.orEmpty(), TYPE_BYOP, "", name, total, total, false, request?.validity.orEmpty(), "")
        // Every component is sent as a PackageCO of its productId and type, with empty strings in
        // place of nulls.
        val packages = ByopMultiPaymentRequest(specs.map { PackageCO(it.productId.orEmpty(), it.type.orEmpty()) })
        // Unlike openOrderPage, this screen stays open beneath the card page.
        startActivity(
            Intent(this, CCDCActivity::class.java)
                .putExtra("data", CCDCDataModel(regPackage = pkg, byopPackage = packages, totalPrice = total))
                .putExtra("phone_number", ownNumber())
        )
    }

    private fun handleOrder(state: Resource<ByopTrxUiModel>?) {
        // The dialog spinner shows only while the state is Loading. Any other state, including
        // null, hides it.
        showDialogLoading(state is Resource.Loading)
        when (state) {
            is Resource.Success -> openOrderPage(state.data)
            is Resource.Error -> showErrorMessage(state.message)
            is Resource.Empty -> Utils.moveToLogin(this)
            else -> {}
        }
    }

    /** A wallet or virtual-account order is paid on the multi-payment page (its reference kept for the wallet's return link); a paid one opens its receipt. */
    private fun openOrderPage(order: ByopTrxUiModel) {
        val method = paymentMethod
        // The wallet reference is saved for every successful order, whether or not it goes to the
        // multi-payment page.
        SharedPreferencesHelper(this).saveWalletReference(method?.name, "", ownNumber(), order.id, order.url)
        val next = if (order.isMultipayment) {
            // A countdown of zero or less becomes null. serviceId is the first component's
            // productId, or empty.
            val model = MPConfirmModel(
                referenceId = order.id, paymentMethod = method?.name.orEmpty(), phoneNumber = ownNumber(),
                formattedTotal = order.totalFormatted, multiPaymentUrl = order.url, type = TYPE_BYOP, icon = method?.icon.orEmpty(),
                serviceId = request?.requestBucketSpec?.firstOrNull()?.productId.orEmpty(), qrCode = order.qr,
                expiredCountdown = order.countDown.takeIf { it > 0 }, virtualAccount = order.va, paymentSteps = order.paymentSteps,
                productName = order.name, productDescription = order.productDescription
            )
            Intent(this, MultiPaymentConfirmActivity::class.java).putExtra("mp_confirm_model", model)
        } else {
            Intent(this, OrderReceiptActivity::class.java).putExtra("reference_id", order.id)
        }
        startActivity(next)
        // Finishing after starting the next page means Back from that page does not return to this
        // confirmation.
        finish()
    }

    /**
     * The user's own number from preferences, formatted by AppUtils. A missing number becomes an
     * empty string before formatting.
     */
    private fun ownNumber(): String = AppUtils.formatMsisdn(SharedPreferencesHelper(this).getMsisdn().orEmpty())

    private fun showErrorMessage(message: String) {
        // A blank message shows no popup.
        if (message.isBlank()) return
        // Failures while showing the popup are printed and swallowed, so showing an error cannot
        // crash the screen.
        try {
            Utils.showNotificationPopup(this, binding.root, message, resources.getResourceEntryName(R.drawable.ic_bulb), Consta.getPopupBackgroundColor())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showLoading(loading: Boolean) = with(binding) {
        // Hidden on every call, so both loading and retry clear an error that is on screen.
        errorView.hide()
        if (loading) {
            // The content hides only when loading starts. Stopping leaves it hidden, which is why
            // the Success branch shows it separately.
            scrollView.hide()
            loadingView.startLoading()
            loadingView.show()
        } else {
            loadingView.stopLoading()
            loadingView.hide()
        }
    }

    private fun showError(message: String) = with(binding) {
        showLoading(false)
        // showLoading(false) has just stopped the spinner. The content is hidden again so only the
        // error view is visible.
        scrollView.hide()
        errorView.apply {
            setErrorImage(R.drawable.ic_user_not_found)
            setErrorTitle(getString(R.string.title_error_global))
            setErrorMessage(message)
            // Retry runs loadSummary again with the same request.
            setButton(getString(R.string.cobalagi)) { loadSummary() }
            show()
        }
    }

    private companion object {
        /**
         * The package type sent to the payment picker, the card page and the multi-payment page.
         */
        const val TYPE_BYOP = "BYOP"
    }
}
