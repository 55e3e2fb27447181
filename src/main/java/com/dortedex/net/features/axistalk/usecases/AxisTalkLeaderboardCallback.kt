/*
 * Adapts a leaderboard Response to an ApiCallback: onSuccess turns the JSON text into
 * AxisTalkLeaderboardData with Gson, and every error carries the HTTP status code of the Response
 * captured at construction.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.features.axistalk.models.AxisTalkLeaderboardData as AxisTalkLeaderboard
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class AxisTalkLeaderboardCallback(private val callback: ApiCallback<AxisTalkLeaderboard?>, private val result: Response<ApiResponseBody>) : BaseUseCase.ResultListener {
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            val data = Gson().fromJson(json, AxisTalkLeaderboard::class.java)
            callback.onSuccess(data)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
