/*
 * Runs three auto-repurchase repository calls in coroutines on the IO dispatcher and reports each
 * outcome through a callback. Each call awaits the repository response, then hands it to the base
 * class's handleApi with a listener that turns the body or error message into a callback result.
 * The status call returns the parsed response and HTTP code through an API callback. The list and
 * stop calls wrap results with mapSuccessState and mapErrorState and attach the endpoint URL to
 * errors. Any exception escaping the request or handleApi is reported with NO_RESPONSE_CODE and a
 * fixed connection message.
 */
package com.dortedex.net.features.autorepurchase.useCase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.autorepurchase.models.AutoRepurchaseStopModel
import com.dortedex.net.features.autorepurchase.repository.AutoRepurchaseRepository
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.AutoRepurchaseResponse
import entities.AutoRepurchaseItem
import entities.AutoRepurchaseData

class NewAutoRepurchaseUseCase(
    private val service: AutoRepurchaseRepository
) : BaseUseCase<AutoRepurchaseRepository>(service) {

    /**
     * Fetches the current auto-repurchase status for the given request string and delivers a
     * parsed AutoRepurchaseResponse, or an error with a message and code.
     */
    fun getAutoRepurchaseStatus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        request: String,
        callback: DataApiCallback<AutoRepurchaseResponse>
    ) {
        // Nothing runs on the calling thread, and the method returns at once; results arrive only
        // through the callback.
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getAutoRepurchase(appVersion, appToken, request)
                response.handleApi(false, object : BaseUseCase.ApiResultListener {
                    override fun onError(message: String?) {
                        // The error carries the real HTTP status from the response, unlike the
                        // outer catch, which has no response to read.
                        callback.onError(message, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // The body goes through Utils.stripJsonQuotes before parsing. Gson
                            // returns null for empty input, so an empty body reaches onSuccess as
                            // null rather than failing.
                            val responseData = Gson().fromJson(
                                Utils.stripJsonQuotes(json),
                                AutoRepurchaseResponse::class.java
                            )
                            callback.onSuccess(responseData)
                        } catch (e: Exception) {
                            // This catch handles both parse failures and any exception thrown by
                            // callback.onSuccess itself, so a failing success handler is reported
                            // as a connection error with the real HTTP code.
                            callback.onError(
                                "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                                response.code()
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                // Reached when the repository call or handleApi throws, for example on a network
                // failure before any response exists.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Loads the user's auto-repurchase entries and converts each one into an AutoRepurchaseData
     * for the UI.
     */
    fun getAutoRepurchaseList(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<List<AutoRepurchaseData>>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = service.getAutoRepurchaseList(
                    versionName,
                    token
                )

                response.handleApi(false, object : BaseUseCase.ApiResultListener {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                service.autoRepurchaseListUrl()
                            )
                        )
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // A TypeToken is needed because List's element type is erased at
                            // runtime; a plain Class would not tell Gson to build
                            // AutoRepurchaseItem objects.
                            val dataListType = object : TypeToken<List<AutoRepurchaseItem>>() {}.type

                            val list = Gson().fromJson<List<AutoRepurchaseItem>>(
                                Utils.stripJsonQuotes(json),
                                dataListType
                            )

                            // An empty JSON array yields a successful empty list. A null parse
                            // result, as from an empty body, makes map throw, and the catch below
                            // reports that error.
                            callback.onSuccess(
                                mapSuccessState(
                                    response.code(),
                                    list.map { it.mapToUIModel() }
                                )
                            )

                        } catch (e: Exception) {
                            // Uses the exception's own message, which may be null, unlike the
                            // listener's onError path, which substitutes an empty string.
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    e.message,
                                    service.autoRepurchaseListUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        service.autoRepurchaseListUrl()
                    )
                )
            }
        }
    }

    /**
     * Stops an auto-repurchase by sending the request model as base64-encoded JSON. On success it
     * delivers the raw response body as a string.
     */
    fun stopAutoRepurchase(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        request: AutoRepurchaseStopModel,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val requestJson = GsonBuilder()
                    .disableHtmlEscaping()
                    .create()
                    .toJson(request)
                // The encoded string is passed between versionName and token. This argument order
                // differs from the list call's (versionName, token).
                val base64 = CryptoTool.base64EncodeNoNewlines(requestJson)
                val response =
                    service.stopAutoRepurchase(versionName, base64, token)

                response.handleApi(false, object : BaseUseCase.ApiResultListener {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                service.autoRepurchaseRemoveUrl()
                            )
                        )
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // The body is passed through unparsed and without stripJsonQuotes, so
                            // callers receive exactly what handleApi supplied.
                            callback.onSuccess(
                                mapSuccessState(
                                    response.code(),
                                    json
                                )
                            )

                        } catch (e: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    e.message,
                                    service.autoRepurchaseRemoveUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors from this method report the remove endpoint's URL, which matches the
                // listener paths above.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        service.autoRepurchaseRemoveUrl()
                    )
                )
            }
        }
    }
}
