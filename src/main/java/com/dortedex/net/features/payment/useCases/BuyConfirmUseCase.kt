/*
 * Wraps payment, order, balance, one-time-password and service-fee requests from PaymentApiService
 * in callback-style methods, each of which launches a coroutine on the main dispatcher of the
 * caller's scope. Each method sends its request and passes the response to the inherited handleApi
 * with an ApiCallback. Results go to the caller's ResultCallback, wrapped by mapSuccessState with
 * the response code or by mapErrorState with the code, a message and a URL. Where a success body
 * is parsed with Gson, the parsing happens inside onSuccess, so a body that cannot be parsed is
 * reported as an error carrying the real response code instead of escaping. An exception thrown
 * while building or sending the request is caught by the outer try and reported with
 * NO_RESPONSE_CODE and a fixed connection message.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.payment.helpers.ServiceFeeMapper
import com.dortedex.net.features.payment.models.ServiceFeeModel
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.components.PaymentApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import payment.model.ServiceFeeResponse
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import com.dortedex.net.features.payment.models.ZenvaVikTrxModel
import orderdto.OrderTrxDto as OrderTrxModel
import com.dortedex.net.features.payment.models.ZenvaVikTrxResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.order2.OrderTrxResponse
import com.dortedex.net.ui.homePage.home.data.response.ResponseBalance as BalanceResponse

/**
 * The service is handed to the base class and also kept here, because every request and every
 * fallback error URL comes from it.
 */
class BuyConfirmUseCase(
    private val service: PaymentApiService
) : BaseUseCase<PaymentApiService>(service) {

    /**
     * Picks the multi-payment or single-payment header builder from isMultiPayment and sends
     * content to the caller's url. The same flag then steers mapToUIModel on the parsed
     * ZenvaVikTrxModel.
     */
    fun createZenvaVikTrx(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        isMultiPayment: Boolean,
        url: String,
        callback: ResultCallback<ZenvaVikTrxResponse?>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val header_ = if (isMultiPayment) Utils.buildMultiPaymentHeader(content) else Utils.buildPaymentHeader(content)
                // A null header from either builder is sent as an empty string, so the request is
                // still made rather than failing here.
                val response = service.createZenvaVik(
                    appVersion,
                    appToken,
                    url,
                    (header_ ?: ""),
                    content
                )
                handleApi(response, showError = false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        // Errors from this call carry the caller's url, so callers can tell which
                        // endpoint failed.
                        callback.onError(mapErrorState(response.code(), message, url))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // Gson returns null for an empty body. The mapToUIModel call on the
                            // next line then throws, and the catch below reports that as an error
                            // with the response code.
                            val result = Gson().fromJson(json, ZenvaVikTrxModel::class.java)
                            callback.onSuccess(mapSuccessState(code = response.code(), value = result.mapToUIModel(isMultiPayment)))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, url))
                        }
                    }
                })
            } catch (e: Exception) {
                // Reached when header building or the network call itself throws. No response
                // exists here, so NO_RESPONSE_CODE stands in for the status.
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", url))
            }
        }
    }

    /**
     * Sends the prepared request object to url. It parses the body as the order DTO imported under
     * the alias OrderTrxModel and maps it to OrderTrxResponse.
     */
    fun createOrderTrx(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: CreateOrderTrxRequest,
        url: String,
        callback: ResultCallback<OrderTrxResponse?>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val response = service.createOrder(
                    appVersion,
                    appToken,
                    url,
                    request
                )
                // This differs from createZenvaVikTrx, which passes showError = false.
                handleApi(response, showError = true, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, url))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, OrderTrxModel::class.java)
                            // The error path and the fallback message match createZenvaVikTrx.
                            // Only the parse target and the mapping differ.
                            callback.onSuccess(mapSuccessState(code = response.code(), value = result.mapToUIModel()))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, url))
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", url))
            }
        }
    }

    /**
     * Fetches the balance and hands back only the nested balance string. The caller passes no URL,
     * so every error path uses service.balanceUrl() instead.
     */
    fun getBalancePulses(scope: CoroutineScope, appVersion: String, appToken: String, callback: ResultCallback<String>) {
        scope.launch(Dispatchers.Main)  {
            try {
                val response = service.fetchBalancePulse(appVersion, appToken)
                handleApi(response, showError = true, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, service.balanceUrl()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val balance = Gson().fromJson(json, BalanceResponse::class.java)
                            // A body lacking the result object, or one Gson cannot read, throws
                            // here and is turned into an error state by the catch below.
                            callback.onSuccess(mapSuccessState(code = response.code(), value = balance.result.balance))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, service.balanceUrl()))
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", service.balanceUrl()))
            }
        }
    }

    /**
     * Returns the raw success body without parsing it, so the caller decides how to read it. Error
     * states carry service.getOTPBalanceGT() as their URL.
     */
    fun getOTPBalanceGT(scope: CoroutineScope, appVersion: String, appToken: String, callback: ResultCallback<String?>) {
        scope.launch(Dispatchers.Main)  {
            try {
                val response = service.fetchOtpBalanceGt(appVersion, appToken)
                handleApi(response, showError = true, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, service.getOTPBalanceGT()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // Nothing is parsed here, so this try only guards mapSuccessState.
                            callback.onSuccess(mapSuccessState(code = response.code(), value = json))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, service.getOTPBalanceGT()))
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", service.getOTPBalanceGT()))
            }
        }
    }

    /**
     * Same shape as getOTPBalanceGT but against the gifting endpoint. The raw body passes through
     * unchanged, and errors carry service.getOTPBalanceGifting().
     */
    fun getOTPBalanceGifting(scope: CoroutineScope, appVersion: String, appToken: String, callback: ResultCallback<String?>) {
        scope.launch(Dispatchers.Main)  {
            try {
                val response = service.fetchOtpBalanceGifting(appVersion, appToken)
                handleApi(response, showError = true, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, service.getOTPBalanceGifting()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            callback.onSuccess(mapSuccessState(code = response.code(), value = json))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, service.getOTPBalanceGifting()))
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", service.getOTPBalanceGifting()))
            }
        }
    }

    /**
     * Fetches service fees for the given code and converts each ServiceFeeResponse through
     * ServiceFeeMapper.toModels.
     */
    fun getServiceFee(scope: CoroutineScope, appVersion: String, appToken: String, code: String, callback: ResultCallback<List<ServiceFeeModel>?>) {
        scope.launch(Dispatchers.Main)  {
            try {
                val response = service.fetchServiceFee(appVersion, appToken, code)
                handleApi(response, showError = false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, service.getServiceFee()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // The anonymous TypeToken subclass keeps the generic List element type
                            // at runtime; a plain List class would leave Gson without the element
                            // type.
                            val listType = object : TypeToken<List<ServiceFeeResponse>>() {}.type
                            // If Gson yields null, for example from an empty body, the safe call
                            // skips mapping and the success callback receives a null list instead
                            // of an error.
                            val mapped = Gson().fromJson<List<ServiceFeeResponse>>(json, listType)
                                ?.map { ServiceFeeMapper.toModels(it) }
                            callback.onSuccess(mapSuccessState(code = response.code(), value = mapped))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, service.getServiceFee()))
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", service.getServiceFee()))
            }
        }
    }

    /**
     * Sends content to url along with the handShake and signature values. It returns the success
     * body as a raw string.
     */
    fun postProceedPayment(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        handShake: String,
        signature: String,
        content: String,
        url: String,
        isNeedDecrypt: Boolean,
        callback: ResultCallback<String?>
    ) {

        scope.launch(Dispatchers.Main)  {
            try {
                val response = service.proceedPaymentRequest(
                    handShake,
                    signature,
                    appVersion,
                    appToken,
                    content,
                    url
                )
                // isNeedDecrypt is forwarded to handleApi as isDecrypt, so any decryption of the
                // body happens there before onSuccess receives the json.
                handleApi(response, showError = false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, url))
                    }

                    override fun onSuccess(json: String) {
                        // This call does no parsing, so the raw string goes straight to the
                        // caller.
                        callback.onSuccess(mapSuccessState(code = response.code(), value = json))
                    }
                }, isDecrypt = isNeedDecrypt)
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", url))
            }
        }
    }

    /**
     * Posts a gifting payment with the handShake and signature values. The caller passes no URL,
     * so every error state uses service.getOTPBalanceGifting().
     */
    fun proceedBalanceGifting(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        handShake: String,
        signature: String,
        content: String,
        callback: ResultCallback<String?>
    ) {
        scope.launch(Dispatchers.Main)  {
            try {
                val response = service.proceedBalanceGiftingRequest(
                    handShake,
                    signature,
                    appVersion,
                    appToken,
                    content
                )
                handleApi(response, showError = true, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(mapErrorState(response.code(), message, service.getOTPBalanceGifting()))
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // The body is passed back unparsed, as in postProceedPayment. Unlike
                            // that method, this handleApi call has showError = true and takes no
                            // decrypt flag.
                            callback.onSuccess(mapSuccessState(code = response.code(), value = json))
                        } catch (e: Exception) {
                            callback.onError(mapErrorState(response.code(), e.message, service.getOTPBalanceGifting()))
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", service.getOTPBalanceGifting()))
            }
        }
    }
}
