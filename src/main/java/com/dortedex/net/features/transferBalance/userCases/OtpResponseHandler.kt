/*
 * Adapts the OTP request's API outcome to a ResultCallback<String>. It passes the raw success JSON
 * and the stored response's status code to the use case's mappers, and tags every error with the
 * OTP endpoint URL.
 */
package com.dortedex.net.features.transferBalance.userCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import network.ApiResponseBody
import retrofit2.Response

class OtpResponseHandler(
    private val callback: ResultCallback<String>,
    private val useCase: TransferBalanceUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onError(string: String?) {
        callback.onError(
            useCase.mapErrorState(
                code = result.code(),
                message = string ?: "",
                endpoint = useCase.repository.otpTransferBalanceUrl()
            )
        )
    }

    override fun onSuccess(json: String) {
        // Exceptions from mapSuccessState or from the callback are caught and reported as errors,
        // with a null exception message sent as an empty string.
        try {
            callback.onSuccess(useCase.mapSuccessState(result.code(), json))
        } catch (err: Exception) {
            callback.onError(
                useCase.mapErrorState(
                    code = result.code(),
                    message = err.message ?: "",
                    endpoint = useCase.repository.otpTransferBalanceUrl()
                )
            )
        }
    }
}
