/*
 * Decodes a stories response into AxisTalkModel with Gson and forwards either that object or an
 * error tagged with the Response status code to the caller's ApiCallback.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.features.axistalk.models.AxisTalkModel as AxisTalkStories
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class AxisTalkStoriesCallback(private val callback: ApiCallback<AxisTalkStories?>, private val result: Response<ApiResponseBody>) : BaseUseCase.ResultListener {
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    /**
     * A new Gson instance is built on each call; a decode failure and any exception from the
     * caller's onSuccess both end in onError.
     */
    override fun onSuccess(json: String) {
        try {
            val data = Gson().fromJson(json, AxisTalkStories::class.java)
            callback.onSuccess(data)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
