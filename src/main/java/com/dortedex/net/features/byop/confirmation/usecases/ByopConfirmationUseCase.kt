/*
 * Runs three remote calls (name validation, transaction creation and summary lookup) on the IO
 * dispatcher of a scope the caller supplies, and reports each outcome once through a
 * ResultCallback. Every method takes the same path: it calls the repository, hands the response to
 * the inherited handleApi, and then reacts in an ApiCallback. Success JSON is parsed with Gson,
 * reduced or mapped, and wrapped by mapSuccessState. Error bodies and mapping exceptions are
 * wrapped by mapErrorState with the response code and an endpoint. The methods share only the
 * injected repository, so they can be called in any order and at the same time.
 */
package com.dortedex.net.features.byop.confirmation.usecases

import app.byop2.ByopSummaryDataModel
import app.byop2.ByopSummaryResponse
import com.dortedex.net.features.byop.confirmation.models.ByopTrxRequest
import app.byop2.ByopTrxResponse
import app.byop2.ByopTrxUiModel

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.ByopValidationNameRequest
import com.dortedex.net.features.byop.confirmation.models.ByopValidationNameResponse
import com.dortedex.net.features.byop.confirmation.services.ByopConfirmationRepository

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is kept as a private property and is also passed to BaseUseCase, which supplies
 * handleApi, mapSuccessState, mapErrorState and NO_RESPONSE_CODE.
 */
class ByopConfirmationUseCase(private val repository: ByopConfirmationRepository) :
    BaseUseCase<ByopConfirmationRepository>(repository) {

    /**
     * Delivers only the uuidName field of the validation response to the caller, not the whole
     * parsed object.
     */
    fun byopValidationName(
        scope: CoroutineScope, versionName: String, token: String,
        requestBody: ByopValidationNameRequest,
        callback: ResultCallback<String>
    ) {
        // The coroutine is tied to the caller's scope, so cancelling that scope abandons the
        // request, and no callback may fire afterwards. The outer catch reports from the IO
        // dispatcher, so the callback must not assume it runs on the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.byopValidationName(
                    versionName, token, requestBody
                )
                // handleApi decides whether onError or onSuccess runs. The response is captured so
                // that both branches can still read its code.
                handleApi(response,
                    true,
                    object : ApiCallback {
                        override fun onError(json: String?) {
                            // A null error body becomes an empty string, so the message passed to
                            // mapErrorState is never null. The endpoint comes from the repository
                            // rather than from a parameter.
                            callback.onError(
                                mapErrorState(
                                    state = response.code(),
                                    message = json.orEmpty(),
                                    endpoint = repository.byopValidationUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            // The JSON is parsed outside the inner try. Only the field read and
                            // the success mapping below are covered by that try's error reporting.
                            val packages = Gson().fromJson(
                                json,
                                ByopValidationNameResponse::class.java
                            )
                            // Any exception raised while building or delivering the success state
                            // is reported as an error that still carries the HTTP code. For
                            // example, a 200 response whose mapping throws arrives as an error
                            // with state 200.
                            try {
                                callback.onSuccess(
                                    mapSuccessState(
                                        state = response.code(),
                                        data = packages.uuidName,
                                    )
                                )
                            } catch (throwable: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        state = response.code(),
                                        message = throwable.message,
                                        endpoint = repository.byopValidationUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (throwable: Exception) {
                // This catch also covers failures of the repository call itself, such as having no
                // connection. No response code exists in that case, so NO_RESPONSE_CODE and a
                // fixed user-facing connection message are sent instead.
                callback.onError(
                    mapErrorState(
                        state = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.byopValidationUrl()
                    )
                )
            }
        }
    }

    /**
     * The caller supplies the target url. It is used both for the request and as the endpoint
     * reported in every error branch, so failures point at the same url that was called.
     */
    fun createByopTrx(
        scope: CoroutineScope, versionName: String, token: String,
        requestBody: ByopTrxRequest, url: String,
        callback: ResultCallback<ByopTrxUiModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.createByopTrx(
                    versionName, token, requestBody, url
                )
                handleApi(response,
                    true,
                    object : ApiCallback {
                        // This error branch carries the HTTP code and the raw error body, with
                        // null turned into an empty string.
                        override fun onError(json: String?) {
                            callback.onError(
                                mapErrorState(
                                    state = response.code(),
                                    message = json.orEmpty(),
                                    endpoint = url
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            val packages = Gson().fromJson(
                                json,
                                ByopTrxResponse::class.java
                            )
                            // mapToUIModel turns the raw transaction response into the
                            // ByopTrxUiModel the callback expects. A failure in that conversion is
                            // reported through onError.
                            try {
                                callback.onSuccess(
                                    mapSuccessState(
                                        state = response.code(),
                                        data = packages.mapToUIModel()
                                    )
                                )
                            } catch (throwable: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        state = response.code(),
                                        message = throwable.message,
                                        endpoint = url
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (throwable: Exception) {
                callback.onError(
                    mapErrorState(
                        state = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = url
                    )
                )
            }
        }
    }

    /**
     * Error reports use repository.getByopSummaryNewUrl() as their endpoint, whatever the
     * repository call uses internally.
     */
    fun getByopSummary(
        scope: CoroutineScope, versionName: String, token: String,
        requestBody: ByopSummaryRequest,
        callback: ResultCallback<ByopSummaryDataModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getByopSummary(
                    versionName, token, requestBody
                )
                handleApi(response,
                    true,
                    object : ApiCallback {
                        override fun onError(json: String?) {
                            callback.onError(
                                mapErrorState(
                                    state = response.code(),
                                    message = json.orEmpty(),
                                    endpoint = repository.getByopSummaryNewUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            // Here the Gson parse sits inside the try. Malformed or mismatched
                            // JSON is therefore reported through onError with the response code,
                            // together with the mapToUiModel conversion.
                            try {
                                val packages = Gson().fromJson(
                                    json, ByopSummaryResponse::class.java
                                )
                                callback.onSuccess(
                                    mapSuccessState(
                                        state = response.code(),
                                        data = packages.mapToUiModel()
                                    )
                                )
                            } catch (throwable: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        state = response.code(),
                                        message = throwable.message,
                                        endpoint = repository.getByopSummaryNewUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (throwable: Exception) {
                // As in the other methods, any exception outside handleApi's callbacks becomes a
                // NO_RESPONSE_CODE error with the fixed connection message.
                callback.onError(
                    mapErrorState(
                        state = NO_RESPONSE_CODE,
                        message = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        endpoint = repository.getByopSummaryNewUrl()
                    )
                )
            }
        }
    }
}
