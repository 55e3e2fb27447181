/*
 * Runs the two repository requests in a coroutine on the IO dispatcher and turns each outcome into
 * one ResultCallback call. Both methods share the same flow: the response goes to handleApi, whose
 * error branch maps to an error state and whose success branch maps to a success state. Any
 * exception is reported through the callback instead of escaping the coroutine. Error states carry
 * the response code and the endpoint path read from the repository's native function.
 */
package com.dortedex.net.features.ixlaTro.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.ixlaTro.services.IxlaTroRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxlaTroUseCase(
    private val repository: IxlaTroRepository
) : BaseUseCase<IxlaTroRepository>(
    repository = repository
) {

    fun requestOTPIxlaTro(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<String>,
    ) {
        // The caller's scope owns this coroutine, so cancelling the scope drops the request, and
        // the callback may run off the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.otpIxlaTro(
                    appVersion = appVersion,
                    appToken = appToken
                )

                // Both branches read response.code() from this same response, so success and error
                // report the same HTTP status.
                handleApi(response = response, false, callback = object : BaseUseCase.ApiCallback {
                    override fun onError(error: String?) {
                        callback.onError(
                            mapErrorState(
                                code = response.code(),
                                message = error.orEmpty(),
                                path = repository.otpIxlaTroUrl()
                            )
                        )
                    }

                    override fun onSuccess(json: String) {
                        // If mapSuccessState throws, the failure becomes an error with the
                        // response code and the exception message, or an empty message when the
                        // exception has none.
                        try {
                            val state = mapSuccessState(
                                code = response.code(), json = json
                            )

                            callback.onSuccess(
                                result = state
                            )
                        } catch (ex: Exception) {
                            callback.onError(
                                error = mapErrorState(
                                    code = response.code(),
                                    message = ex.message.orEmpty(),
                                    path = repository.otpIxlaTroUrl()
                                )
                            )
                        }
                    }
                })
            } catch (ex: Exception) {
                // Reached when the request itself throws, for example on a network failure. No
                // response code exists at this point, so only a default error tagged with the
                // endpoint path is sent.
                callback.onError(
                    error = generateDefaultError(
                        path = repository.otpIxlaTroUrl()
                    )
                )
            }
        }
    }

    fun ixlaTro(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        content: String,
        callback: ResultCallback<String>,
    ) {
        // This follows the same flow as requestOTPIxlaTro, but sends content and reports
        // errors under ixlaTroUrl().
        scope.launch(Dispatchers.IO) {
            try {
                // The content is forwarded unchanged to the repository, and this method adds no
                // checks on it.
                val response = repository.ixlaTro(
                    appVersion = appVersion,
                    appToken = appToken,
                    content = content
                )

                handleApi(response = response, false, callback = object : BaseUseCase.ApiCallback {
                    // A null error message from handleApi is reported as an empty string.
                    override fun onError(error: String?) {
                        callback.onError(
                            mapErrorState(
                                code = response.code(),
                                message = error.orEmpty(),
                                path = repository.ixlaTroUrl()
                            )
                        )
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val state = mapSuccessState(
                                code = response.code(), json = json
                            )

                            callback.onSuccess(
                                result = state
                            )
                        } catch (ex: Exception) {
                            // Same fallback as the OTP path: a mapping exception becomes an error
                            // that carries the response code.
                            callback.onError(
                                error = mapErrorState(
                                    code = response.code(),
                                    message = ex.message.orEmpty(),
                                    path = repository.ixlaTroUrl()
                                )
                            )
                        }
                    }
                }, false)
            } catch (ex: Exception) {
                // The network failure path here reports only a default error, tagged with
                // ixlaTroUrl() instead of the OTP path.
                callback.onError(
                    error = generateDefaultError(
                        path = repository.ixlaTroUrl()
                    )
                )
            }
        }
    }

}
