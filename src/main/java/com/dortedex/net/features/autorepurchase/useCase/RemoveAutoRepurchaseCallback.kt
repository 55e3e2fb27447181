/*
 * Listener for the remove call that parses the success JSON straight into
 * RemoveAutoRepurchaseResponse, with no decode step. Every error carries the captured HTTP status.
 */
package com.dortedex.net.features.autorepurchase.useCase

import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.BaseUseCase
import com.google.gson.Gson
import network.ApiResponseBody
import models.RemoveAutoRepurchaseResponse
import retrofit2.Response

class RemoveAutoRepurchaseCallback(
    private val callBack: ApiCallback<RemoveAutoRepurchaseResponse>,
    private val result: Response<ApiResponseBody>
) : BaseUseCase.ResponseListener {

  override fun onError(message: String?) {
    callBack.onError(message, result.code())
  }

  override fun onSuccess(json: String) {
    try {
      val response = Gson().fromJson(json, RemoveAutoRepurchaseResponse::class.java)
      callBack.onSuccess(response)
    } catch (ex:Exception){
      callBack.onError(ex.message, result.code())
    }
  }
}
