/*
 * Passes the activation response's JSON through unchanged to the caller's callback. Every error it
 * reports carries the HTTP status code of that response.
 */
package com.dortedex.net.features.digitalVoucher.useCase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import network.ApiResponseBody
import retrofit2.Response

class ActivateCallback(
    private val callback: ApiCallback<String>,
    private val result: Response<ApiResponseBody>,
) : BaseUseCase.ApiRequestCallback {
    override fun onSuccess(json: String) {
        try {
            // If the caller's own handler throws, the fixed connection message is reported
            // instead, with the same status code.
            callback.onSuccess(json)
        } catch (e: Exception) {
            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", this.result.code())
        }
    }

    override fun onError(message: String?) {
        callback.onError(message, result.code())
    }
}
