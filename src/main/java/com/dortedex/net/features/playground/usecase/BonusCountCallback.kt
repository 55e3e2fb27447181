/*
 * Turns the base use case's string callbacks into a typed BonusCountModel result. The JSON body is
 * parsed with Gson. A parse failure prints its stack trace and reports a fixed connection-error
 * message, and every error carries the status code of the held Retrofit response.
 */
package com.dortedex.net.features.playground.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import network.ApiResponseBody
import com.dortedex.net.features.playground.models.BonusCountModel
import retrofit2.Response

class BonusCountCallback(private val callback: ResultCallback<BonusCountModel?>, private val result: Response<ApiResponseBody>) :
    BaseUseCase.ApiCallback{
    override fun onSuccess(json: String) {
        return try {
            val countModel = Gson().fromJson<BonusCountModel>(json, BonusCountModel::class.java)
            callback.onSuccess(countModel)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }

    override fun onError(s: String?) {
        // A null message becomes an empty string before it is forwarded.
        callback.onError(s.orEmpty(), result.code())
    }
}
