/*
 * Gives getDigitalMutant's caller the image URL from the response as a plain string. Success and
 * failure are both mapped with the status code of the held Retrofit response. Each error is tagged
 * with repository.userDigitalMutant().
 */
package com.dortedex.net.features.profile.usecases

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import app.profile.DigitalMutantResponse
import network.ApiResponseBody
import retrofit2.Response

class DigitalMutantCallback(
    private val callback: ResultCallback<String>,
    private val useCase: ProfileUseCase,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ApiCallback {
    override fun onSuccess(json: String) {
        try {
            val mutant = Gson().fromJson(json, DigitalMutantResponse::class.java)
            // The safe call lets a null parse result, such as from empty json, succeed with an
            // empty string instead of failing. A missing imageUrl also gives an empty string.
            val uiData = mutant?.imageUrl.orEmpty()

            callback.onSuccess(
                useCase.mapSuccessState(result.code(), uiData)
            )
        } catch (e: Exception) {
            callback.onError(
                useCase.mapErrorState(result.code(), e.message, useCase.repository.userDigitalMutant())
            )
        }
    }

    override fun onError(rawMessage: String?) {
        callback.onError(
            useCase.mapErrorState(result.code(), rawMessage.orEmpty(), useCase.repository.userDigitalMutant())
        )
    }
}
