/*
 * Runs the two auto-repurchase network calls in a coroutine on the IO dispatcher of the caller's
 * scope. Each raw Retrofit response goes to handleApi with a listener object that turns the body
 * into a typed model for the ApiCallback.
 */
package com.dortedex.net.features.autorepurchase.useCase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.payment.components.AutoRepurchaseService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.AutoRepurchaseResponse
import models.RemoveAutoRepurchaseResponse

class AutoRepurchaseUseCase(private val service: AutoRepurchaseService) :
    BaseUseCase<AutoRepurchaseService>(service) {

  fun getAutoRepurchase(
      scope: CoroutineScope,
      appVersion: String,
      appToken: String,
      request: String,
      callback: DataApiCallback<AutoRepurchaseResponse>
  ) {
    scope.launch(Dispatchers.IO) {
      try {
        val result = service.fetchRepurchase(appVersion, appToken, request)
        handleApi(result, false, GetAutoRepurchaseCallback(callback, result))
      } catch (ex: Exception) {
        callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
      }
    }
  }

  fun removeAutoRepurchase(
      scope: CoroutineScope,
      versionName: String,
      token: String,
      content: String,
      callBack: DataApiCallback<RemoveAutoRepurchaseResponse>
  ) {
    // This try surrounds launch itself, so it only covers starting the coroutine; exceptions
    // thrown inside the coroutine go to the scope.
    try {
      scope.launch(Dispatchers.IO) {
        var result = service.removeRepurchaseNew(versionName, token, content)
        // A null result reaches neither handleApi nor the callback.
        result?.let {
          handleApi(it, false, RemoveAutoRepurchaseCallback(callBack, it))
        }
      }
    } catch (ex: Exception) {
      callBack.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
    }
  }
}
