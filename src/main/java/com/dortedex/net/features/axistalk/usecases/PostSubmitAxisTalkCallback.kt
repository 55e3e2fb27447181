/*
 * Turns a submission response into an AxisTalkSubmitModel via Gson and hands it to the ApiCallback
 * given by postSubmitAxisTalk, reporting failures with the stored Response's HTTP code.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.features.axistalk.models.AxisTalkSubmitModel as AxisTalkSubmit
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class PostSubmitAxisTalkCallback(private val callback: ApiCallback<AxisTalkSubmit?>, private val result: Response<ApiResponseBody>) : BaseUseCase.ResultListener {
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        try {
            val data = Gson().fromJson(json, AxisTalkSubmit::class.java)
            callback.onSuccess(data)
        } catch (e: Exception) {
            // Parsing failures are replaced by a fixed message; the exception itself is not
            // forwarded to the caller.
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
