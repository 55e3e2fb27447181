/*
 * Bridges a finished home request to the caller's ApiCallback: onSuccess decodes the JSON text
 * with Gson into AxisTalkStoryModel, and both failure paths report the status code of the held
 * Retrofit Response.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel as AxisTalkHome
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class AxisTalkHomeCallback(private val callback: ApiCallback<AxisTalkHome?>, private val result: Response<ApiResponseBody>) : BaseUseCase.ResultListener {
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        // The try also wraps callback.onSuccess, so an exception thrown by the caller's own
        // handler is reported through onError too.
        try {
            val data = Gson().fromJson(json, AxisTalkHome::class.java)
            callback.onSuccess(data)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
