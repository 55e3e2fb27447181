/*
 * Wraps two payment calls on PaymentApiService in coroutines launched on a caller-supplied scope
 * and turns each outcome into callback results. Each method runs the request and passes the
 * response to the inherited handleApi with an ApiCallback. That callback's onError or onSuccess is
 * forwarded to the caller's ResultCallback through mapErrorState or mapSuccessState, tagged with
 * the HTTP code and an endpoint. Anything thrown in the try block ends up as an error carrying
 * NO_RESPONSE_CODE and a fixed message. The methods share only the injected service, so they need
 * no call order.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.payment.components.PaymentApiService
import com.google.gson.Gson
import network.ApiError as ErrorResponse
import com.dortedex.net.payment.models.ZenvaVikBalanceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The service is handed to BaseUseCase and also kept here for direct calls.
 */
class PaymentUseCase(
    private val service: PaymentApiService
) : BaseUseCase<PaymentApiService>(service) {

    /**
     * The method returns as soon as the coroutine is launched; the result reaches callback later,
     * and the work is tied to the lifetime of scope.
     */
    fun payZenvaVikBalance(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<ErrorResponse>
    ) {
        // Launched on Dispatchers.Main, so the coroutine starts on the main thread and the
        // callback calls made directly in it run there too.
        scope.launch(Dispatchers.Main) {
            try {
                val response = service.payZenvaVik(appVersion, appToken, content)
                // The false here is the decrypt-with-key flag, fixed off for this call, whereas
                // postProceedPayment lets its caller choose.
                handleApi(response, false, object : ApiCallback {
                    override fun onError(message: String?) {
                        // The error keeps the real response code and reports the service's balance
                        // URL as endpoint, the same endpoint the exception branch uses.
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message = message,
                                endpoint = service.zenvaVikBalanceUrl()
                            )
                        )
                    }

                    override fun onSuccess(json: String) {
                        // The success JSON is parsed into ZenvaVikBalanceResponse and mapped to a
                        // UI model before it reaches the callback.
                        val fromJsonApiResponse = Gson().fromJson(
                            json,
                            ZenvaVikBalanceResponse::class.java
                        )
                        // Only the mapped UI model is passed on, never the raw JSON.
                        callback.onSuccess(
                            mapSuccessState(
                                response.code(),
                                data = fromJsonApiResponse.mapToUIModel()
                            )
                        )
                    }

                })

            } catch (e: Exception) {
                // Reached when anything in the try block throws, for example a failed network
                // call; there is no response then, so NO_RESPONSE_CODE is reported.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = service.zenvaVikBalanceUrl()
                    )
                )
            }
        }
    }

    /**
     * Here the target url comes from the caller, and the body from handleApi is passed on as a
     * plain String without parsing.
     */
    fun postProceedPayment(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        handShake: String,
        signature: String,
        content: String,
        url: String,
        needDecryptWithKey: Boolean,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // The service's argument order differs from this method's parameters, with
                // handShake and signature first; all are Strings, so swapping two would still
                // compile.
                val response = service.proceedPaymentRequest(
                    handShake,
                    signature,
                    appVersion,
                    appToken,
                    content,
                    url
                )
                // needDecryptWithKey is passed straight through, so the caller decides whether
                // handleApi applies key decryption to this response.
                handleApi(
                    response,
                    isNeedDecryptWithKey = needDecryptWithKey,
                    callback = object : ApiCallback {
                        override fun onError(message: String?) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    message = message,
                                    endpoint = url
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            callback.onSuccess(
                                mapSuccessState(
                                    response.code(),
                                    data = json
                                )
                            )
                        }
                    })
            } catch (e: Exception) {
                // Same exception handling as the balance call, but the endpoint reported is the
                // caller's url.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = url
                    )
                )
            }
        }
    }
}
