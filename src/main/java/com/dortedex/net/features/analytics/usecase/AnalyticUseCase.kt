/*
 * Launches an analytics event send on the main dispatcher of the caller's scope and reports the
 * outcome through a string callback. A response goes to handleApi wrapped in SendEventCallback. A
 * thrown exception becomes a connection error with NO_RESPONSE_CODE.
 */
package com.dortedex.net.features.analytics.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.analytics.repository.AnalyticRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.dortedex.net.features.analytics.models.SendEventRequest as EventRequest

class AnalyticUseCase(private val repository: AnalyticRepository) : BaseUseCase<AnalyticRepository>(
  repository
) {
  fun sendEvent(scope: CoroutineScope, appVersion: String, appToken: String, request: EventRequest, callback: DataApiCallback<String>) {
    scope.launch(Dispatchers.Main) {
      try {
        val result = repository.sendEvent(appVersion = appVersion, appToken = appToken, request = request)
        // The response is used twice: handleApi processes it, and SendEventCallback keeps it so it
        // can report the HTTP code on errors.
        handleApi(result, false, SendEventCallback(callback = callback, result = result))
      } catch (e: Exception) {
        // 999 marks a failure before any HTTP status was available
        callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
      }
    }
  }
}
