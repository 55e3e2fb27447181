/*
 * Has the same shape as the OTP handler, but for the transfer call. The raw success JSON and the
 * retained response's status code go to mapSuccessState. Errors carry the transfer endpoint URL,
 * whether the API layer reports them or they are thrown while mapping.
 */
package com.dortedex.net.features.transferBalance.userCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import network.ApiResponseBody
import retrofit2.Response

class TransferBalanceResponseHandler(
    private val callback: ResultCallback<String>,
    private val useCase: TransferBalanceUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    /**
     * A null error string becomes an empty message, and the status code comes from the response
     * captured at construction.
     */
    override fun onError(string: String?) {
        callback.onError(
            useCase.mapErrorState(
                code = result.code(),
                message = string ?: "",
                endpoint = useCase.repository.transferBalanceUrl()
            )
        )
    }

    override fun onSuccess(json: String) {
        try {
            callback.onSuccess(useCase.mapSuccessState(result.code(), json))
        } catch (err: Exception) {
            callback.onError(
                useCase.mapErrorState(
                    code = result.code(),
                    message = err.message ?: "",
                    endpoint = useCase.repository.transferBalanceUrl()
                )
            )
        }
    }
}
