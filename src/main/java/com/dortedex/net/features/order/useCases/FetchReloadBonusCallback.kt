/*
 * Converts the reload-bonus response into a typed BonusReloadModel for the caller. Unlike the
 * claim adapters, success parses the JSON instead of passing it through as text. Both outcomes are
 * wrapped by OrderUseCase's mapping helpers with the captured response's status code. Errors carry
 * bonusReloadUrl.
 */
package com.dortedex.net.features.order.useCases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.ui.homePage.playground.topupsureprize.models.BonusReloadModel
import com.google.gson.Gson
import topup.reload.ReloadBonusResponse
import retrofit2.Response
import network.ApiResponseBody

class FetchReloadBonusCallback(
    private val callback: ResultCallback<BonusReloadModel>,
    private val orderUseCase: OrderUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        val mapErrorState = orderUseCase.mapErrorState<BonusReloadModel>(
            code = result.code(),
            message = message,
            url = orderUseCase.service.bonusReloadUrl()
        )
        callback.onError(mapErrorState)
    }

    override fun onSuccess(json: String) {
        try {
            // Gson parses the JSON into ReloadBonusResponse, and mapToReloadBonusModel converts
            // that into the model the caller expects. Malformed JSON or a failed conversion throws
            // and lands in the catch below.
            val reloadBonusResponse = Gson().fromJson(json, ReloadBonusResponse::class.java)
            val mapSuccessState = orderUseCase.mapSuccessState<BonusReloadModel>(
                code = result.code(),
                data = reloadBonusResponse.mapToReloadBonusModel()
            )
            callback.onSuccess(mapSuccessState)
        } catch (e: Exception) {
            val mapErrorState = orderUseCase.mapErrorState<BonusReloadModel>(
                code = result.code(),
                message = e.message,
                url = orderUseCase.service.bonusReloadUrl()
            )
            callback.onError(mapErrorState)
        }
    }


}
