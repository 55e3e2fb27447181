/*
 * Reports the result of the zenvaVikPaymentCCDC call, which CCDCUseCase passes to
 * handleApiResponse. JSON given to onSuccess is parsed with Gson into PaymentData and wrapped by
 * mapSuccessState with the stored response's HTTP code, and a null error body is mapped as an
 * empty string.
 */
package com.dortedex.net.features.ccdc.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import com.dortedex.net.features.payment.models.PaymentData as PaymentResponse
import retrofit2.Response
import app.model2.ApiResponse

/**
 * Keeps the Retrofit response only for its HTTP code and message. Errors are always tied to
 * zenvaVikCCDCUrl.
 */
class ZenvaVikPaymentResponseHandler(
    private val callback: ResultCallback<PaymentResponse?>,
    private val useCase: CCDCUseCase,
    private val result: Response<ApiResponse<PaymentResponse>>
) : BaseUseCase.ApiCallback {
    override fun onError(errorBody: String?) {
        callback.onError(
            useCase.mapErrorState(
                result.code(),
                errorBody ?: "",
                useCase.repository.zenvaVikCCDCUrl()
            )
        )
    }

    /**
     * The try wraps both the parse and callback.onSuccess.
     */
    override fun onSuccess(json: String) {
        try {
            val newResult = Gson().fromJson(json, PaymentResponse::class.java)
            callback.onSuccess(useCase.mapSuccessState(result.code(), newResult))
        } catch (_: Exception) {
            // This catch also runs if mapSuccessState or the callback's onSuccess throws, so the
            // callback can get onError after a success call began.
            callback.onError(
                useCase.mapErrorState(
                    result.code(),
                    result.message(),
                    useCase.repository.zenvaVikCCDCUrl()
                )
            )
        }
    }
}
