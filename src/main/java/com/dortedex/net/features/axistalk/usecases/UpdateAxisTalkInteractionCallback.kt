/*
 * Passes an interaction response straight to an ApiCallback<String>; nothing is decoded, so
 * onSuccess receives the JSON text exactly as handed over.
 */
package com.dortedex.net.features.axistalk.usecases

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import retrofit2.Response
import network.ApiResponseBody

class UpdateAxisTalkInteractionCallback(private val callback: ApiCallback<String>, private val result: Response<ApiResponseBody>) : BaseUseCase.ResultListener {
    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }

    override fun onSuccess(json: String) {
        // Only a throw from the caller's own onSuccess can reach the catch, since nothing here
        // parses.
        try {
            callback.onSuccess(json)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
        }
    }
}
