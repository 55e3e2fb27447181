/*
 * Adapts a Melderen order response to ResultCallback: MelderenUseCase creates one per response for
 * handleApi, and both outcomes are wrapped with the HTTP code through the use case's mapping
 * methods.
 */
package com.dortedex.net.features.payment.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse
import retrofit2.Response
import network.ApiResponseBody

class MelderenOrderCallback(
    private val callback: ResultCallback<MeldeRenOrderResponse>,
    private val useCase: MelderenUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    // Reports the HTTP status message rather than the message passed in
    override fun onError(message: String?) {
        callback.onError(useCase.mapErrorState(result.code(), result.message(), useCase.repository.urlMelderenOrder()))
    }

    override fun onSuccess(json: String) {
        try {
            val json2data = Utils.fromJsonClass(json, MeldeRenOrderResponse::class.java)
            callback.onSuccess(useCase.mapSuccessState(result.code(), json2data))
        } catch (e: Exception) {
            // Parse failures keep the real HTTP code, so a 200 with unreadable JSON arrives as an
            // error with code 200 and the exception message.
            callback.onError(useCase.mapErrorState(result.code(), e.message, useCase.repository.urlMelderenOrder()))
        }
    }
}
