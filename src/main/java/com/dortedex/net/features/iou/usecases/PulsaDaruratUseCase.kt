/*
 * Wraps five calls of PulsaDaruratApiService in callback-style methods, each of which launches a
 * coroutine on Dispatchers.IO in the scope the caller passes in. Each method gets a response from
 * the service and hands it to the inherited handleApi with an ApiResponseCallback. The success
 * branch turns the body string into the requested model with Gson, except in postIouTransaction,
 * which passes the string on as-is. Failures reach the caller's DataApiCallback.onError with the
 * status code of the response, or with NO_RESPONSE_CODE when the request itself throws. Calls
 * share no state besides the injected service.
 */
package com.dortedex.net.features.iou.usecases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.ApiUseCase
import com.dortedex.net.features.iou.service.PulsaDaruratApiService
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.model2.IouDenomResponse as IouDenom
import app.data.model2.IouHistoryResponse as IouHistory
import app.data.model2.IouPaymentMethodResponse as IouPaymentEligibility
import app.data.model2.IouTncResponse as IouTnc

/**
 * Keeps its own typed reference to the service for the endpoint calls and also passes it to
 * ApiUseCase.
 */
class PulsaDaruratUseCase(private val service: PulsaDaruratApiService) : ApiUseCase<PulsaDaruratApiService>(service) {

    fun getIouDenom(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<ArrayList<IouDenom>>,
    ) {
        // Both callbacks on the caller's DataApiCallback run on this IO-dispatcher thread, so a
        // caller that updates UI must switch threads itself.
        scope.launch(Dispatchers.IO) {
            try {
                // Any exception thrown here skips handleApi and goes straight to the outer catch.
                val response = service.getIouDenom(appVersion, appToken)
                // The three read methods and the eligibility check pass false here, and only
                // postIouTransaction passes true.
                handleApi(response, false, object : ApiResponseCallback {
                    override fun onSuccess(responseData: String) {
                        try {
                            // The TypeToken keeps the element type at runtime, because a plain
                            // ArrayList::class.java would let Gson fill the list with generic maps
                            // instead of IouDenom objects.
                            val data = Gson().fromJson<ArrayList<IouDenom>>(
                                responseData,
                                object : TypeToken<ArrayList<IouDenom>>() {}.type
                            )
                            callback.onSuccess(data)
                        } catch (_: Exception) {
                            // This catch covers both the parsing and callback.onSuccess. Malformed
                            // JSON, or an exception raised by the caller's onSuccess, therefore
                            // becomes the fixed connection-error message paired with the real
                            // status code of the response.
                            callback.onError(
                                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                response.code()
                            )
                        }
                    }

                    override fun onError(error: String?) {
                        // The error may be null and is forwarded unchanged, together with the
                        // status code of the response captured above.
                        callback.onError(error, response.code())
                    }
                })
            } catch (_: Exception) {
                // This catch is reached when no usable response exists, so the fixed message is
                // paired with NO_RESPONSE_CODE instead of a status code.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getIouHistory(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<IouHistory>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getIouHistory(appVersion, appToken)
                handleApi(response, false, object : ApiResponseCallback {
                    override fun onSuccess(responseData: String) {
                        try {
                            // A single object is parsed here, so a plain Class is enough for Gson,
                            // unlike the list in getIouDenom.
                            val data = Gson().fromJson(responseData, IouHistory::class.java)
                            callback.onSuccess(data)
                        } catch (_: Exception) {
                            callback.onError(
                                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                response.code()
                            )
                        }
                    }

                    override fun onError(error: String?) {
                        // The error is passed through exactly as in getIouDenom.
                        callback.onError(error, response.code())
                    }
                })
            } catch (_: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun getIouTnc(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<IouTnc>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getIouTnc(appVersion, appToken)
                handleApi(response, false, object : ApiResponseCallback {
                    override fun onSuccess(responseData: String) {
                        try {
                            // The parsing follows getIouHistory, and a parse failure gives the
                            // same fixed message with the status code of the response.
                            val data = Gson().fromJson(responseData, IouTnc::class.java)
                            callback.onSuccess(data)
                        } catch (_: Exception) {
                            callback.onError(
                                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                response.code()
                            )
                        }
                    }

                    override fun onError(error: String?) {
                        callback.onError(error, response.code())
                    }
                })
            } catch (_: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    fun iouPaymentCheckEligibility(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: DataApiCallback<IouPaymentEligibility>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The content string is handed to the service unchanged, and nothing in this
                // method builds or checks it.
                val response = service.iouPaymentCheckEligibility(appVersion, appToken, content)
                handleApi(response, false, object : ApiResponseCallback {
                    override fun onSuccess(responseData: String) {
                        // Unlike the other reads, this body goes through Utils.decodeText
                        // before Gson parses it. This parse also has no local try/catch.
                        val data = Gson().fromJson(
                            Utils.decodeText(responseData),
                            IouPaymentEligibility::class.java
                        )
                        // If decoding or parsing throws, this method has no fixed-message
                        // fallback, and the exception propagates out of onSuccess into handleApi.
                        callback.onSuccess(data)
                    }

                    override fun onError(error: String?) {
                        callback.onError(error, response.code())
                    }
                })
            } catch (_: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }


    fun postIouTransaction(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: DataApiCallback<String>,
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.postIouTransaction(appVersion, appToken, content)
                // The callbacks are declared in a different order here, which does not matter
                // because handleApi picks which one to call.
                handleApi(response, true, object : ApiResponseCallback {
                    override fun onError(error: String?) {
                        callback.onError(error, response.code())
                    }

                    override fun onSuccess(responseData: String) {
                        // The body string goes back without Gson parsing, so the caller receives
                        // whatever text handleApi passes to onSuccess.
                        callback.onSuccess(responseData)
                    }
                })
            } catch (_: Exception) {
                // As in the other methods, a request that throws is reported with
                // NO_RESPONSE_CODE.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
