/*
 * Reports the result of the mccmPaymentCCDC call to the callback. A JSON body is parsed with Gson
 * into PaymentData and passed through mapSuccessState with the stored response's HTTP code, and
 * every error, including a failed parse, is tied to buyPackageMccmCCDCUrl.
 */
package com.dortedex.net.features.ccdc.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import com.dortedex.net.features.payment.models.PaymentData as PaymentResponse
import retrofit2.Response
import network.ApiResponseBody

class MccmPaymentResponseHandler(
    private val callback: ResultCallback<PaymentResponse?>,
    private val useCase: CCDCUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onError(errorBody: String?) {
        // A null error body becomes an empty string before mapping.
        callback.onError(
            useCase.mapErrorState(
                result.code(),
                errorBody ?: "",
                useCase.repository.buyPackageMccmCCDCUrl()
            )
        )
    }

    override fun onSuccess(json: String) {
        try {
            val newResult = Gson().fromJson(json, PaymentResponse::class.java)
            callback.onSuccess(useCase.mapSuccessState(result.code(), newResult))
        } catch (_: Exception) {
            // A parse failure is reported with the response's HTTP status message, not the
            // exception text.
            callback.onError(
                useCase.mapErrorState(
                    result.code(),
                    result.message(),
                    useCase.repository.buyPackageMccmCCDCUrl()
                )
            )
        }
    }
}
