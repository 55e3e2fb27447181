/*
 * Each pay method sets its wallet's LiveData to LOADING and hands the call to the use case with
 * the app version and the stored token. A per-wallet callback then stores the reply or error in
 * state before posting SUCCESS or ERROR, so observers should read state only after that post.
 * Plain requests are signed with a fresh handshake; MCCM requests go without one. Plain and MCCM
 * calls of the same wallet share its callback and state fields, so the last answer wins. The reset
 * methods clear a UI state once it has been handled.
 */
package com.dortedex.net.ui.homePage.byop.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.zenvavik.DanaZenvaVikResponse
import app.zenvavik.OvoZenvaVikResponse
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.byop.models.PayShopeeResponse
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentMccmRequest
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentRequest
import com.dortedex.net.ui.homePage.byop.usecase.ByopMultiPaymentUseCase
import com.google.gson.Gson
import javax.inject.Inject
import network.ApiError

/**
 * Wallet payments of a build-your-own package (Dana, ShopeePay and the generic payment endpoint), plain
 * and for offered (MCCM) packages. Each wallet has a UI state; its reply or error is kept in [state].
 */
class ByopMultiPaymentViewModel @Inject constructor(
    application: Application,
    private val useCase: ByopMultiPaymentUseCase,
    private val prefs: SharedPreferencesHelper
) : AndroidViewModel(application) {

    /** The last wallet replies and errors. */
    class PaymentState {
        /**
         * Empty defaults, so reading a reply or error before any call returns an empty object
         * rather than null.
         */
        var danaResponse = DanaZenvaVikResponse()
        var danaError = ApiError()
        var shopeeResponse = PayShopeeResponse()
        var shopeeError = ApiError()
        var response = OvoZenvaVikResponse()
        var error = ApiError()
    }

    /**
     * A plain holder, not LiveData, so changing it notifies nobody; the UI states below are the
     * signal.
     */
    val state = PaymentState()
    val payDanaByopUIState = MutableLiveData<UIState?>()
    val payShopeeByopUIState = MutableLiveData<UIState?>()
    val payOvoByopUIState = MutableLiveData<UIState?>()
    /**
     * Carries both the success and the error of proceedPaymentByop as Resource values.
     */
    val proceedByopDataState = MutableLiveData<Resource<String?>>()

    private fun version() = Utils.getAppVersionName(getApplication())
    /**
     * Empty when no token is stored, so the call still goes out, with an empty token.
     */
    private fun token() = prefs.constaL3Value.orEmpty()
    private fun handshake() = Utils.generateUuid()
    /**
     * Hashes the handshake followed by the JSON of request.packages, so the signature changes with
     * every handshake and every package list; a null hash becomes empty.
     */
    private fun signature(handshake: String, request: ByopMultiPaymentRequest) =
        CryptoTool.hashWithSalt(handshake + Gson().toJson(request.packages)).orEmpty()

    private val danaCallback = object : ApiCallback<DanaZenvaVikResponse> {
        override fun onSuccess(data: DanaZenvaVikResponse) {
            state.danaResponse = data
            payDanaByopUIState.postValue(UIState.SUCCESS)
        }

        override fun onError(message: String, errorCode: Int) {
            state.danaError = ApiError(code = errorCode, message = message)
            payDanaByopUIState.postValue(UIState.ERROR)
        }
    }

    private val shopeeCallback = object : ApiCallback<PayShopeeResponse> {
        override fun onSuccess(data: PayShopeeResponse) {
            state.shopeeResponse = data
            payShopeeByopUIState.postValue(UIState.SUCCESS)
        }

        override fun onError(message: String, errorCode: Int) {
            state.shopeeError = ApiError(code = errorCode, message = message)
            payShopeeByopUIState.postValue(UIState.ERROR)
        }
    }

    private val ovoCallback = object : ApiCallback<OvoZenvaVikResponse> {
        override fun onSuccess(data: OvoZenvaVikResponse) {
            state.response = data
            payOvoByopUIState.postValue(UIState.SUCCESS)
        }

        override fun onError(message: String, errorCode: Int) {
            state.error = ApiError(code = errorCode, message = message)
            payOvoByopUIState.postValue(UIState.ERROR)
        }
    }

    fun payDanaByop(request: ByopMultiPaymentRequest) {
        // Uses value, not postValue, so this must run on the main thread; LOADING is visible
        // before the request starts.
        payDanaByopUIState.value = UIState.LOADING
        // Generated once and used both inside the signature and as its own argument, so the two
        // stay paired.
        val handshake = handshake()
        useCase.payDanaByop(viewModelScope, version(), token(), signature(handshake, request), handshake, request, danaCallback)
    }

    fun payDanaByopMccm(request: ByopMultiPaymentMccmRequest) {
        payDanaByopUIState.value = UIState.LOADING
        useCase.payDanaByopMccm(viewModelScope, version(), token(), request, danaCallback)
    }

    fun payShopeeByop(request: ByopMultiPaymentRequest) {
        payShopeeByopUIState.value = UIState.LOADING
        val handshake = handshake()
        useCase.payShopeeByop(viewModelScope, version(), token(), signature(handshake, request), handshake, request, shopeeCallback)
    }

    fun payShopeeByopMccm(request: ByopMultiPaymentMccmRequest) {
        payShopeeByopUIState.value = UIState.LOADING
        useCase.payShopeeByopMccm(viewModelScope, version(), token(), request, shopeeCallback)
    }

    fun payOvoByop(request: ByopMultiPaymentRequest) {
        payOvoByopUIState.value = UIState.LOADING
        val handshake = handshake()
        useCase.payOvoByop(viewModelScope, version(), token(), signature(handshake, request), handshake, request, ovoCallback)
    }

    fun payOvoByopMccm(request: ByopMultiPaymentMccmRequest) {
        payOvoByopUIState.value = UIState.LOADING
        useCase.payOvoByopMccm(viewModelScope, version(), token(), request, ovoCallback)
    }

    /** Sends the plain or the MCCM request, whichever is given, to the payment method's own endpoint. */
    fun proceedPaymentByop(
        request: ByopMultiPaymentRequest? = null,
        mccmRequest: ByopMultiPaymentMccmRequest? = null,
        paymentName: String,
        endpoint: String
    ) {
        proceedByopDataState.value = Resource.Loading
        // An MCCM request wins over a plain one and is sent whole, while a plain request sends
        // only its packages; a null result from the encryption becomes an empty body.
        val body = Utils.encryptWithSaltKey(Gson().toJson(mccmRequest ?: request?.packages))?.trim().orEmpty()
        useCase.proceedPaymentByop(viewModelScope, version(), token(), body, endpoint, object : ResultCallback<String?> {
            // Success and failure land in the same LiveData; the observer tells them apart by the
            // Resource type.
            override fun onSuccess(result: Resource<String?>) = proceedByopDataState.postValue(result)
            override fun onError(error: Resource<String?>) = proceedByopDataState.postValue(error)
        })
    }

    fun resetPayDanaByopUIState() {
        // LiveData hands its last value to each new observer, so clearing it keeps a handled
        // SUCCESS or ERROR from being acted on again.
        payDanaByopUIState.value = null
    }

    fun resetPayShopeeByopUIState() {
        payShopeeByopUIState.value = null
    }

    fun resetPayOvoByopUIState() {
        payOvoByopUIState.value = null
    }
}
