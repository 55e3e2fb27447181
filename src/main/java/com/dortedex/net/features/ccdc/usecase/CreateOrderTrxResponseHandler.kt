/*
 * Maps the outcome of the order creation call into an OrderTrxResponse for the callback. The JSON
 * is parsed into OrderTrxDto and converted with mapToUIModel, and errors carry the stored
 * response's HTTP code and the url from CCDCUseCase.createOrderTrx.
 */
package com.dortedex.net.features.ccdc.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import orderdto.OrderTrxDto
import app.order2.OrderTrxResponse
import retrofit2.Response
import network.ApiResponseBody

class CreateOrderTrxResponseHandler(
    private val callback: ResultCallback<OrderTrxResponse?>,
    private val useCase: CCDCUseCase,
    private val result: Response<ApiResponseBody>,
    private val url: String
) : BaseUseCase.ApiCallback {
    override fun onError(errorBody: String?) {
        // errorBody is passed on as is, so a null body stays null, unlike in the payment handlers.
        callback.onError(
            useCase.mapErrorState(result.code(), errorBody, url)
        )
    }

    override fun onSuccess(json: String) {
        try {
            val resultDto =
                Gson().fromJson(json, OrderTrxDto::class.java)
            callback.onSuccess(useCase.mapSuccessState(result.code(), resultDto.mapToUIModel()))
        } catch (e: Exception) {
            // Uses the exception's message, which may be null, instead of the HTTP status message.
            callback.onError(
                useCase.mapErrorState(
                    result.code(),
                    e.message,
                    url
                )
            )
        }
    }
}
