/*
 * Passes the saveRedis response body to the caller unparsed, as a ResultCallback<String>, wrapping
 * it and any error with the HTTP code and the saveRedis URL.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import retrofit2.Response
import network.ApiResponseBody

class SaveRedisCallback(
    private val callback: ResultCallback<String>,
    private val useCase: PaymentUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        callback.onError(useCase.mapErrorState(result.code(), message, useCase.repository.saveRedisUrl()))
    }

    override fun onSuccess(json: String) {
        try {
            // No parsing happens, so the catch only sees exceptions from mapSuccessState or from
            // the callback itself.
            callback.onSuccess(useCase.mapSuccessState(result.code(), json))
        } catch (e: Exception) {
            callback.onError(useCase.mapErrorState(result.code(), e.message, useCase.repository.saveRedisUrl()))
        }
    }
}
