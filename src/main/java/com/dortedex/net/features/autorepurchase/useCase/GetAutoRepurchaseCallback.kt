/*
 * Listener that handleApi uses for the fetch call. It forwards error messages with the HTTP status
 * of the captured response. On success it runs the body through Utils.decodeJson before Gson maps
 * it onto AutoRepurchaseResponse.
 */
package com.dortedex.net.features.autorepurchase.useCase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import network.ApiResponseBody
import models.AutoRepurchaseResponse
import retrofit2.Response

class GetAutoRepurchaseCallback(
    private val callback: ApiCallback<AutoRepurchaseResponse>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResponseListener {

  override fun onError(message: String?) {
    callback.onError(message, result.code())
  }

  override fun onSuccess(json: String) {
    try {
      val response = Gson().fromJson(
              Utils.decodeJson(json), AutoRepurchaseResponse::class.java)
      callback.onSuccess(response)
    } catch (ex: Exception) {
      callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", result.code())
    }
  }
}
