/*
 * Adapts BaseUseCase's callback to ApiCallback<String> and attaches the stored response's HTTP
 * status to each error.
 */
package com.dortedex.net.features.analytics.usecase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import retrofit2.Response
import network.ApiResponseBody

class SendEventCallback(private val callback: ApiCallback<String>, private val result: Response<ApiResponseBody>) : BaseUseCase.ApiCallback {
  override fun onError(message: String?) {
    callback.onError(message, result.code())
  }
  override fun onSuccess(json: String) {
    // If the caller's onSuccess throws, the exception is reported as an error with the same status
    // code.
    try {
      callback.onSuccess(json)
    } catch (e: Exception) {
      callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
    }
  }
}
