/*
 * Delivers a status-submission result to an ApiCallback, decoding the JSON text into
 * AxisTalkStoryModel, the same class the home listener decodes into.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel as AxisTalkStatusSubmission
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

/**
 * result is kept only for its code(), which tags every error passed to callback, whether it comes
 * from handleApi or from a failed decode.
 */
class AxisTalkStatusSubmissionCallback(private val callback: ApiCallback<AxisTalkStatusSubmission?>, private val result: Response<ApiResponseBody>) : BaseUseCase.ResultListener {
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            val data = Gson().fromJson(json, AxisTalkStatusSubmission::class.java)
            callback.onSuccess(data)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
