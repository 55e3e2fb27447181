/*
 * Bridges the ClaimUmb endpoint's response to a ResultCallback<String>. Success passes the raw
 * JSON string to mapSuccessState. Failures are built by mapErrorState, using the captured
 * response's status code and urlClaimUmb, so the caller can tell which endpoint failed.
 */
package com.dortedex.net.features.order.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import retrofit2.Response
import network.ApiResponseBody

class ClaimUmbCallback(
    private val callback: ResultCallback<String>,
    private val orderUseCase: OrderUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        val mapErrorState = orderUseCase.mapErrorState<String>(
            code = result.code(),
            message = message,
            url = orderUseCase.service.urlClaimUmb()
        )
        callback.onError(mapErrorState)
    }

    /**
     * The try also covers callback.onSuccess, so an exception thrown by the consumer ends up in
     * onError with this response's code.
     */
    override fun onSuccess(json: String) {
        try {
            val mapSuccessState = orderUseCase.mapSuccessState(result.code(), json)
            callback.onSuccess(mapSuccessState)
        } catch (e: Exception) {
            val mapErrorState = orderUseCase.mapErrorState<String>(
                code = result.code(),
                message = e.message,
                url = orderUseCase.service.urlClaimUmb()
            )
            callback.onError(mapErrorState)
        }
    }


}
