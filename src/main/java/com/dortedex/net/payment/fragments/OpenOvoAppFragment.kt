/*
 * Runs one OVO wallet payment while a loading dialog is shown, then lets the user check the order
 * status and open a receipt. onActivityCreated reads the navigation arguments, registers observers
 * on four view models and calls processPayment, which picks the payment call from the package
 * type. Each success path stores a reference id in referenceId. The check-status button sends that
 * id to OrderViewModel, and any status emission opens OrderReceiptActivity with it. Failures show
 * dialogs that either navigate up or, on a timeout, rerun processPayment with the same arguments.
 */
package com.dortedex.net.payment.fragments

import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentMccmRequest as ByopMccmRequest
import com.dortedex.net.payment.fragments.OpenOvoAppFragmentArgs as PaymentMethodResult
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.order.viewModels.OrderViewModel
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.ProductPayMethod
import com.dortedex.net.payment.models.ResponseOvoPayModel
import com.dortedex.net.payment.models.ResponsePaymentOVOMCCM
import com.dortedex.net.payment.viewmodel.PaketDetailViewModel
import com.dortedex.net.ui.zenvaVik.models.request.ZenvaVikMultiPaymentRequest
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentRequest
import com.dortedex.net.ui.homePage.byop.viewModel.ByopMultiPaymentViewModel as ByopViewModel
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import com.dortedex.net.databinding.DialogLoadingOvoBinding
import com.dortedex.net.ui.zenvaVik.viewmodel.ZenvaVikPaymentViewModel as ZenvaVikViewModel
import network.ApiResponseBody

/**
 * Dependency injection happens in onAttach. The view models built by the viewModels delegates use
 * viewModelFactory only on their first access, which comes later in onActivityCreated.
 */
class OpenOvoAppFragment : BaseBindingFragment<DialogLoadingOvoBinding>(DialogLoadingOvoBinding::inflate) {
    /**
     * Decoded from the productList JSON argument and passed unchanged to the MCCM and plain OVO
     * calls. It is an empty list when Gson returns null.
     */
    private var productList: List<Any> = ArrayList()
    private var couponNumber: String = ""
    lateinit var paymentMethod: String
    /**
     * Chooses the branch in processPayment and the response parser in handlePaymentResponse, so
     * both must agree on the same values.
     */
    lateinit var type: String
    private lateinit var paketData: Package
    lateinit var phoneNum: String
    lateinit var fromNumber: String
    lateinit var fromPackageType: String
    lateinit var desc: String
    private lateinit var payMethod: ProductPayMethod
    lateinit var orderViewModel: OrderViewModel

    /**
     * Set in onAttach. Reading it before then throws UninitializedPropertyAccessException, because
     * it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var prefs: SharedPreferencesHelper


    /**
     * Written only by the response paths: the two parsers, the BYOP success and the ZenvaVik
     * success. It is read by checkOrderStatus and showReceipt. If no response arrived or parsing
     * failed, it stays "" and the status request and receipt get an empty id.
     */
    private var referenceId: String = ""

    private val zenvaVikMultiPaymentViewModel: ZenvaVikViewModel by viewModels { viewModelFactory }

    private val byopMultiPaymentVm: ByopViewModel by viewModels { viewModelFactory }

    /**
     * A getter, so each read returns the view model's current state rather than a copy taken
     * earlier.
     */
    private val byopState get() = byopMultiPaymentVm.state

    private val zenvaVikState get() = zenvaVikMultiPaymentViewModel.state

    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Used only in the BYOP branch of processPayment. It reads the same bundle that
     * onActivityCreated parses again for each field.
     */
    private val openOvoAppFragmentArgs: PaymentMethodResult by lazy {
        PaymentMethodResult.fromBundle(requireArguments())
    }

    override fun initListener() {
        binding?.btnCheckStatus?.setOnClickListener(this)
    }

    override fun onActivityCreated() {
        // Must be created before processPayment, because buildZenvaVikRequest and every observer
        // read from prefs.
        prefs = SharedPreferencesHelper(requireContext())

        // These two view models are built directly from the application, not through
        // viewModelFactory. Their observers are registered before processPayment so that loading,
        // result and error emissions reach this screen.
        paymentViewModel = PaketDetailViewModel(requireActivity().application)
        orderViewModel = OrderViewModel(requireActivity().application)

        paymentMethod = PaymentMethodResult.fromBundle(requireArguments()).method
        // The BYOP confirmation sends the package type as typePackage.
        type = PaymentMethodResult.fromBundle(requireArguments()).typePackage
        // A missing argument gives a default Package, and its id and price are then sent and
        // logged.
        paketData = PaymentMethodResult.fromBundle(requireArguments()).paketData ?: Package()
        phoneNum = PaymentMethodResult.fromBundle(requireArguments()).phoneNum
        fromNumber = PaymentMethodResult.fromBundle(requireArguments()).fromNumber
        // Taken from the activity-scoped HomeViewModel. Both fields become "" when byop is null.
        fromPackageType = homeViewModel.byop?.fromPackageType ?: ""
        desc = homeViewModel.byop?.desc ?: ""
        couponNumber = PaymentMethodResult.fromBundle(requireArguments()).couponNumber
        payMethod = PaymentMethodResult.fromBundle(requireArguments()).productPayMethod ?: ProductPayMethod()
        // With TypeToken<List<Any>>, Gson turns JSON objects into maps and numbers into Doubles. A
        // null argument parses to null, which falls back to an empty list.
        productList = Gson().fromJson<List<Any>>(
            PaymentMethodResult.fromBundle(requireArguments()).productList,
            object : TypeToken<List<Any>>() {}.type
        ) ?: listOf()

        paymentViewModel.responseOVO.observe(viewLifecycleOwner, responseOvoObserver)
        paymentViewModel.throwableOVO.observe(viewLifecycleOwner, throwableOvoObserver)
        paymentViewModel.loadingOVO.observe(viewLifecycleOwner, loadingOvoObserver)

        paymentViewModel.responseOVOMCCM.observe(viewLifecycleOwner, responseOvoMccmObserver)
        paymentViewModel.throwableOVOMCCM.observe(viewLifecycleOwner, throwableOvoMccmObserver)
        paymentViewModel.loadingOVOMCCM.observe(viewLifecycleOwner, loadingOvoMccmObserver)

        // Only the second element of the pair is shown. When it is null, showErrorPopUp just hides
        // the loader.
        orderViewModel.errorOrderStatus.observe(viewLifecycleOwner, {
            showErrorPopUp(it?.second)
        })
        // Every emission opens the receipt, whatever its content. It uses whatever referenceId
        // holds at that moment.
        orderViewModel.orderStatusView.observe(viewLifecycleOwner, {
            showDialogLoadingAndSend()
        })

        observePayOvoZenvaVik()

        observePayByopOvo()


        processPayment()
    }

    private fun observePayByopOvo() {
        // ERROR shows a toast and passes the error code to Utils.handleErrorCode, but only while
        // the fragment has an activity.
        byopMultiPaymentVm.payOvoByopUIState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.LOADING -> {
                    showDialogLoading(true)
                }

                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    // Only the BYOP flow resets its UI state after success; the ZenvaVik observer
                    // does not.
                    byopMultiPaymentVm.resetPayOvoByopUIState()
                    referenceId = byopState.response.referenceId ?: ""
                }

                UIState.ERROR -> {
                    showDialogLoading(false)
                    val error = byopState.error
                    showToast(requireContext(), error.message)
                    activity?.let { act ->
                        Utils.handleErrorCode(act, error.code)
                    }
                }

                else -> {
                }
            }
        }
    }

    private fun observePayOvoZenvaVik() {
        zenvaVikMultiPaymentViewModel.payOvoZenvaVikUIState.observe(viewLifecycleOwner) {
            when (it) {
                UIState.LOADING -> {
                    showDialogLoading(true)
                }

                UIState.SUCCESS -> {
                    showDialogLoading(false)
                    referenceId = zenvaVikState.response.referenceId ?: ""
                }

                UIState.ERROR -> {
                    showDialogLoading(false)
                    // The dialog's OK button navigates up, which leaves this screen.
                    showErrorPaymentDialog(zenvaVikState.errorMessage)
                }

                else -> {
                }
            }
        }
    }

    lateinit var paymentViewModel: PaketDetailViewModel

    /**
     * Request values come from prefs. A missing denomination, bonus or validation token entry is
     * sent as "".
     */
    private fun buildZenvaVikRequest(): ZenvaVikMultiPaymentRequest {
        return ZenvaVikMultiPaymentRequest(
            fromNumber,
            paketData.id,
            prefs.getStringValue(AxisnetTag.DENOMINATION_ID.value) ?: "",
            prefs.getStringValue(AxisnetTag.BONUS_ID.value) ?: "",
            prefs.getStringValue(AxisnetTag.VALIDATION_TOKEN.value) ?: ""
        )
    }

    private fun showDialogLoadingAndSend() {
        showDialogLoading(false)
        // Hides the loader that checkOrderStatus showed, then opens the receipt.
        showReceipt(referenceId)
    }

    private fun showReceipt(refId: String) {
        val intent = Intent(requireContext(), OrderReceiptActivity::class.java).apply {
            // The receipt activity receives the id under the extra key "reference_id".
            putExtra("reference_id", refId)
        }
        startActivity(intent)
    }

    private fun processPayment() {
        // The when branches are tried in order, so MCCM and AXLT win before ZenvaVik, balance and
        // BYOP. For example, type AXLT calls ovoPaymentMCCM, and any unmatched type falls through
        // to ovoPayment.
        val isMccm = type == Consta.MCCM || type == Consta.AXLT
        when {
            isMccm -> paymentViewModel.ovoPaymentMCCM(fromNumber, paketData.id, type, phoneNum, requireContext(), Consta.recommendedMccmLocation, couponNumber, productList)
            type == Consta.getZenvaVik() -> {
                val request = buildZenvaVikRequest()
                zenvaVikMultiPaymentViewModel.payOvoZenvaVik(request)
            }

            type == Consta.balance -> paymentViewModel.ovoBalancePayment(fromNumber, paketData.id, type, phoneNum, requireContext())
            type == "BYOP" -> {
                // For BYOP, the isMccm argument decides which JSON string is parsed. When it is
                // true, mccmRequest is read as a ByopMccmRequest; otherwise byopRequest is read as
                // a ByopMultiPaymentRequest.
                val isMccmByop = openOvoAppFragmentArgs.isMccm
                val multiPayment = openOvoAppFragmentArgs.byopRequest
                val byopMccm = openOvoAppFragmentArgs.mccmRequest

                if (isMccmByop) {
                    val request = Gson().fromJson(byopMccm, ByopMccmRequest::class.java)
                    byopMultiPaymentVm.payOvoByopMccm(request)
                } else {
                    val request = Gson().fromJson(multiPayment, ByopMultiPaymentRequest::class.java)
                    byopMultiPaymentVm.payOvoByop(request)
                }
            }

            else -> {
                paymentViewModel.ovoPayment(
                    fromNumber,
                    paketData.id,
                    type,
                    phoneNum,
                    requireContext(),
                    couponNumber,
                    productList
                )
            }
        }

    }

    private fun checkOrderStatus() {
        // The loader stays up until the order status or the order error observer hides it.
        showDialogLoading(true)
        orderViewModel.getOrderStatus(referenceId)
    }

    // MCCM, AXLT and balance payments answer in the MCCM response format
    private fun handlePaymentResponse(data: String) {
        // Only the PaketDetailViewModel response observers call this. For example, type balance is
        // decoded with decryptMccm and read as ResponsePaymentOVOMCCM, while any other type uses
        // decrypt and ResponseOvoPayModel.
        when (type) {
            Consta.MCCM, Consta.AXLT, Consta.balance -> parseOvoMccmResponse(data)
            else -> parseOvoResponse(data)
        }
    }

    private fun parseOvoResponse(data: String) {
        try {
            val decrypt = CryptoTool.decrypt(data)
            val orderData = Gson().fromJson(
                Utils.stripJsonQuotes(decrypt ?: ""),
                ResponseOvoPayModel::class.java
            )
            // The parse result is not null-checked, so a null model throws here. The catch then
            // prints the exception and leaves referenceId unchanged.
            referenceId = orderData.referenceid ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseOvoMccmResponse(data: String) {
        try {
            val decrypt = CryptoTool.decryptMccm(data)
            val orderData = Gson().fromJson(
                Utils.stripJsonQuotes(decrypt ?: ""), ResponsePaymentOVOMCCM::class.java
            )
            // The safe calls here turn a null model or data section into "" instead of an
            // exception.
            referenceId = orderData?.data?.referenceid ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showErrorPaymentDialog(error: String) {
        Utils.showCustomDialog(
            requireContext(),
            Consta.singleButtonDialog,
            getString(R.string.ada_gangguan_lbl),
            error,
            "",
            resources.getResourceEntryName(R.drawable.graphic_warning),
            getString(R.string.lbl_ok),
            "",
            { findNavController().navigateUp() },
            {})
    }

    /**
     * A null message leaves the user on this screen with the loader hidden and no dialog shown.
     */
    private fun showErrorPopUp(message: String?) {
        showDialogLoading(false)
        if (message != null) {
            Utils.showCustomDialog(
                requireContext(),
                Consta.singleButtonDialog,
                getString(R.string.ada_gangguan_lbl),
                message,
                "",
                resources.getResourceEntryName(R.drawable.graphic_warning),
                "OK",
                "",
                { findNavController().navigateUp() },
                {})
        }
    }

    private val responseOvoObserver = Observer<ApiResponseBody> { it ->
        appsFlayerHelper.logPurchase(paketData.id, type, paketData.name, (if (paketData.price == paketData.price_disc) paketData.price else paketData.price_disc))
        handlePaymentResponse(it.data)
        // The premium url, wording and icon are saved to prefs only when the response carries a
        // premium section; the MCCM observer does not do this.
        it.premium?.let { premium ->
            prefs.setPremiumUrl(premium.url)
            prefs.setPremiumWording(premium.wording)
            prefs.setPremiumIcon(premium.icon)
        }
        // The msisdn from prefs is normalized and encrypted before logging. The timestamp is in
        // epoch seconds, truncated to Int.
        firebaseHelper.logApiResult(
            requireActivity(),
            CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            prefs.getResponseCode(200),
            prefs.getLastApiName() ?: "",
            (System.currentTimeMillis() / 1000).toInt(),
            it.error_message,
            prefs.getSessionId() ?: ""
        )
        showDialogLoading(false)
    }



    private val throwableOvoObserver = Observer<String> { it ->
        showDialogLoading(false)
        // Only the exact message "TimeOut" gets the two-button dialog. Its retry button calls
        // processPayment again with the unchanged fields, and its cancel button navigates up.
        if (it == "TimeOut") {
            Utils.showCustomDialog(
                requireContext(),
                AxisnetTag.DOUBLE.value,
                getString(R.string.pembayaran_ovo_gagal),
                it,
                "",
                resources.getResourceEntryName(R.drawable.graphic_warning),
                getString(R.string.ulangi_pembayaran),
                getString(R.string.batal),
                { processPayment() },
                { findNavController().navigateUp() })
        } else {
            Utils.showCustomDialog(
                requireContext(),
                Consta.singleButtonDialog,
                getString(R.string.ada_gangguan_lbl),
                it,
                "",
                resources.getResourceEntryName(R.drawable.graphic_warning),
                getString(R.string.lbl_ok),
                "",
                { findNavController().navigateUp() },
                {})
        }

        // The target number is normalized and encrypted. The flag passed next compares the raw
        // prefs msisdn with the raw phoneNum, so the same number written in different formats
        // counts as different.
        val encryptedMsisdn = CryptoTool.encrypt(Utils.normalizePhoneNumber(phoneNum))
        firebaseHelper.logPurchaseFailed(
            requireActivity(),
            CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            (prefs.getMsisdn() ?: "") == phoneNum,
            encryptedMsisdn ?: "",
            paketData.id,
            "${paketData.name} ${paketData.volume}",
            if (paketData.price == paketData.price_disc) paketData.price else paketData.price_disc,
            getString(R.string.ovo),
            it
        )
        appsFlayerHelper.logPurchaseFailed((prefs.getMsisdn() ?: "") == phoneNum, encryptedMsisdn ?: "", paketData.id, "${paketData.name} ${paketData.volume}", if (paketData.price == paketData.price_disc) paketData.price else paketData.price_disc, getString(R.string.ovo), it)
        firebaseHelper.logApiResult(
            requireActivity(),
            CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            prefs.getResponseCode(200),
            prefs.getLastApiName() ?: "",
            (System.currentTimeMillis() / 1000).toInt(),
            it,
            prefs.getSessionId() ?: ""
        )
        // Unlike logApiResult, this event gets its epoch-seconds timestamp as a String.
        firebaseHelper.logErrorEvent(
            Consta.ovoPaymentErrorEvent,
            Consta.paymentErrorCategory,
            Consta.paymentErrorAction,
            (System.currentTimeMillis() / 1000).toString(),
            it
        )
    }

    /**
     * The loader follows the emitted Boolean. The response and error observers also hide it.
     */
    private val loadingOvoObserver = Observer<Boolean> {
        showDialogLoading(it)
    }

    private val responseOvoMccmObserver = Observer<ApiResponseBody> { it ->
        Consta.mccmOfferId = ""
        appsFlayerHelper.logPurchase(paketData.id, type, paketData.name, (if (paketData.price == paketData.price_disc) paketData.price else paketData.price_disc))
        handlePaymentResponse(it.data)
        firebaseHelper.logApiResult(
            requireActivity(),
            CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            prefs.getResponseCode(200),
            prefs.getLastApiName() ?: "",
            (System.currentTimeMillis() / 1000).toInt(),
            it.error_message,
            prefs.getSessionId() ?: ""
        )
        showDialogLoading(false)
    }

    private val throwableOvoMccmObserver = Observer<String> {
        showDialogLoading(false)
        // Same dialog choice as the plain OVO error observer. A "TimeOut" message offers a retry
        // of processPayment; any other message offers only navigating up.
        if (it == "TimeOut") {
            Utils.showCustomDialog(
                requireContext(),
                AxisnetTag.DOUBLE.value,
                getString(R.string.pembayaran_ovo_gagal),
                it,
                "",
                resources.getResourceEntryName(R.drawable.graphic_warning),
                getString(R.string.ulangi_pembayaran),
                getString(R.string.batal),
                { processPayment() },
                { findNavController().navigateUp() })
        } else {
            Utils.showCustomDialog(
                requireContext(),
                Consta.singleButtonDialog,
                getString(R.string.ada_gangguan_lbl),
                it,
                "",
                resources.getResourceEntryName(R.drawable.graphic_warning),
                getString(R.string.lbl_ok),
                "",
                { findNavController().navigateUp() },
                {})
        }

        val encryptedMsisdn = CryptoTool.encrypt(Utils.normalizePhoneNumber(phoneNum))
        firebaseHelper.logPurchaseFailed(
            requireActivity(),
            CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            (prefs.getMsisdn() ?: "") == phoneNum,
            encryptedMsisdn ?: "",
            paketData.id,
            "${paketData.name} ${paketData.volume}",
            if (paketData.price == paketData.price_disc) paketData.price else paketData.price_disc,
            getString(R.string.ovo),
            it
        )
        appsFlayerHelper.logPurchaseFailed((prefs.getMsisdn() ?: "") == phoneNum, encryptedMsisdn ?: "", paketData.id, "${paketData.name} ${paketData.volume}", if (paketData.price == paketData.price_disc) paketData.price else paketData.price_disc, getString(R.string.ovo), it)
        firebaseHelper.logApiResult(
            requireActivity(),
            CryptoTool.encrypt(Utils.normalizePhoneNumber(prefs.getMsisdn() ?: "")) ?: "",
            prefs.getResponseCode(200),
            prefs.getLastApiName() ?: "",
            (System.currentTimeMillis() / 1000).toInt(),
            it,
            prefs.getSessionId() ?: ""
        )
        // Logs under the MCCM-specific error event name, with the same category and action as the
        // plain OVO path.
        firebaseHelper.logErrorEvent(
            Consta.ovoMccmPaymentErrorEvent,
            Consta.paymentErrorCategory,
            Consta.paymentErrorAction,
            (System.currentTimeMillis() / 1000).toString(),
            it
        )
    }

    /**
     * As with the plain OVO loader, the loader follows the emitted value.
     */
    private val loadingOvoMccmObserver = Observer<Boolean> {
        showDialogLoading(it)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When viewComponent is null, nothing is injected, and the first access of a viewModels
        // delegate then fails on the uninitialized factory.
        viewComponent?.inject(this)

    }

    companion object {
        /**
         * Reruns the payment for an existing fragment using its current fields, so it is only
         * usable after onActivityCreated has filled them.
         */
        fun processPaymentOf(fragment: OpenOvoAppFragment) = fragment.processPayment()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Only the check-status button is handled; clicks on any other view are ignored.
            binding?.btnCheckStatus -> {
                checkOrderStatus()
            }
        }
    }
}
