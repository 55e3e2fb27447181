/*
 * Receives handleApi's outcome for the local quota request. Success JSON is cleaned by
 * Utils.stripJsonQuotes, parsed by Gson into LocalQuotaResponse, and converted by
 * BonusLocalQuotaMapper before it reaches the caller. It keeps the use case for its mapping
 * helpers and quota URL, and the Response for its HTTP code.
 */
package com.dortedex.net.features.bonus.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.dortedex.net.features.bonus.data.model.BonusLocalQuotaMapper
import com.dortedex.net.features.bonus.data.model.LocalQuota
import com.dortedex.net.features.bonus.data.model.LocalQuotaResponse
import network.ApiResponseBody
import retrofit2.Response

class LocalQuotaApiCallback(private val callback: ResultCallback<LocalQuota>, private val buc: BonusesUseCase, private val result: Response<ApiResponseBody>) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            val safe = Utils.stripJsonQuotes(json)
            val model = Gson().fromJson(safe, LocalQuotaResponse::class.java)
            callback.onSuccess(buc.mapSuccessState(result.code(), BonusLocalQuotaMapper.toBonusLocalQuotaModel(model)))
        } catch (stex: Exception) {
            // A parse or mapping failure becomes an error carrying the exception message and the
            // response's own code, which may be a success code.
            callback.onError(buc.mapErrorState(result.code(), stex.message, buc.bonusesRepository.bonusLocalQuotaUrl()))
        }
    }

    override fun onError(s: String?) {
        // A null message becomes an empty string before mapping.
        callback.onError(buc.mapErrorState(result.code(), s ?: "", buc.bonusesRepository.bonusLocalQuotaUrl()))
    }
}
