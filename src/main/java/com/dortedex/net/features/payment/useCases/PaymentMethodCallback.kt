/*
 * Adapts the payment-method response for PaymentUseCase: the JSON body is parsed with Gson,
 * converted by PaymentMapper using the price given at construction, and wrapped with the HTTP
 * code. Errors are tagged with the paymentMethod endpoint and keep the message that handleApi
 * passes in.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.helpers.PaymentMapper
import com.google.gson.Gson
import models.PaymentMethodInitiateData
import payment.model.PaymentMethodResponse
import retrofit2.Response
import network.ApiResponseBody

class PaymentMethodCallback(
    private val callback: ResultCallback<PaymentMethodInitiateData>,
    private val useCase: PaymentUseCase,
    private val result: Response<ApiResponseBody>,
    private val price: Int
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        callback.onError(useCase.mapErrorState(result.code(), message, useCase.repository.paymentMethod()))
    }

    override fun onSuccess(json: String) {
        try {
            val response = Gson().fromJson(json, PaymentMethodResponse::class.java)
            // Gson yields null for an empty body, so the ?.let skips mapping and mapSuccessState
            // receives null instead of throwing.
            val mappedData = response?.let { with(PaymentMapper) { it.mapToUIModel(price) } }
            callback.onSuccess(useCase.mapSuccessState(result.code(), mappedData))
        } catch (e: Exception) {
            callback.onError(useCase.mapErrorState(result.code(), e.message, useCase.repository.paymentMethod()))
        }
    }
}
