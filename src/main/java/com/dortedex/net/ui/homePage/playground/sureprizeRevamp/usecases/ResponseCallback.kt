/*
 * Turns the raw JSON from BaseUseCase's response listener into a SureprizeBonusResponse and passes
 * it to an ApiCallback. Errors go to the same callback with the status code of the Retrofit
 * response given at construction.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.usecases

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import network.ApiResponseBody
import app.offer.SureprizeBonusResponse
import retrofit2.Response

class ResponseCallback(
    private val callBack: ApiCallback<SureprizeBonusResponse>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResponseListener {
    override fun onError(message: String?) {
        callBack.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            val data = Gson().fromJson(json, SureprizeBonusResponse::class.java)
            callBack.onSuccess(data)
        } catch (e: Exception) {
            // A JSON parse failure is reported with the fixed message and the response's own
            // status code.
            callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
