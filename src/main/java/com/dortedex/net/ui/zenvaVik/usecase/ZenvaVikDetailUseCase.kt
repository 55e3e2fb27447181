/*
 * Runs two network calls, product detail and user validation, each in a coroutine launched on the
 * Main dispatcher of the caller's scope. Each method serializes its request with Gson, hashes that
 * JSON into a verification token, and passes it with the app version and token to the repository.
 * The inherited handleApi then routes the response to a success or an error branch. Success JSON
 * is parsed and wrapped with mapSuccessState, while failures are wrapped with mapErrorState
 * together with the repository URL for that call.
 */
package com.dortedex.net.ui.zenvaVik.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.zenvaVik.repository.ZenvaVikDetailRepository
import com.google.gson.Gson
import app.request2.ZenvaVikDetailRequest
import app.zenvavik.ZenvaVikDetailResponse as ZenvaVikDetail
import payment.model.ZenvaVikValidResponse as UserValidationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Passes the repository to BaseUseCase and keeps its own reference for the fetch and URL lookups
 * below.
 */
class ZenvaVikDetailUseCase(
    private val repository: ZenvaVikDetailRepository
): BaseUseCase<ZenvaVikDetailRepository>(repository) {

    /**
     * Fetches the detail for productId. The result or error reaches the caller only through
     * callback, never as a return value.
     */
    fun getGTDetail(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        productId: String,
        callback: ResultCallback<ZenvaVikDetail>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                // The request holds only the product id, so the token below is derived from a JSON
                // object with that single field.
                val requestBody = ZenvaVikDetailRequest(
                    productId = productId,
                )
                val body = Gson().toJson(requestBody)
                // A null hash becomes an empty token instead of stopping the call.
                val verificationToken = Utils.hashText(body) ?: ""

                // Only the token carries the request content here, while appVersion and appToken
                // are passed through unchanged.
                val response = repository.getZenvaVikDetail(appVersion, appToken, verificationToken)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, ZenvaVikDetail::class.java)
                            // The HTTP status of the response is kept alongside the parsed detail.
                            callback.onSuccess(mapSuccessState(response.code(), result))
                        } catch (e: Exception) {
                            // If the JSON does not parse, the error carries the response's status
                            // and message, not the parse exception's text.
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    response.message(),
                                    repository.getZenvaVikDetailUrl()
                                )
                            )
                        }
                    }

                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message,
                                repository.getZenvaVikDetailUrl()
                            )
                        )
                    }
                })
            } catch (e: Exception) {
                // Reached when serializing, hashing or the repository call throws. No status
                // exists then, so NO_RESPONSE_CODE and a fixed connection-error message are
                // reported.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getZenvaVikDetailUrl()
                    )
                )
            }
        }
    }

    /**
     * Validates a user by sending a hash of the serialized ZenvaVikContent. Its flow and error
     * mapping match getGTDetail.
     */
    fun getGTUserValidation(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        userValidationRequest: zenvavik.ZenvaVikContent,
        callback: ResultCallback<UserValidationResult>
    ) {
        scope.launch(Dispatchers.Main) {
            try {
                val body = Gson().toJson(userValidationRequest)
                val verificationToken = Utils.hashText(body) ?: ""

                val response = repository.getUserValidation(appVersion, appToken, verificationToken)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onSuccess(json: String) {
                        try {
                            // Unlike the detail call, the body goes through stripJsonQuotes before
                            // parsing.
                            val cleaned = Utils.stripJsonQuotes(json)
                            val result = Gson().fromJson(cleaned, UserValidationResult::class.java)
                            callback.onSuccess(mapSuccessState(response.code(), result))
                        } catch (e: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    response.message(),
                                    repository.getUserValidationUrl()
                                )
                            )
                        }
                    }

                    // Errors from this call point at the user-validation URL, not the detail URL.
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message,
                                repository.getUserValidationUrl()
                            )
                        )
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getUserValidationUrl()
                    )
                )
            }
        }
    }
}
