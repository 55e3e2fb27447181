/*
 * Sends analytics events through the injected API service, using an endpoint URL that a native
 * method returns instead of a constant.
 */
package com.dortedex.net.features.analytics.repository

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import com.dortedex.net.features.analytics.models.SendEventRequest as EventRequest
import network.ApiResponseBody

class AnalyticRepository {
  @Inject
  lateinit var apiServices: AxisnetApiServices

  /**
   * Injection and library loading must both finish before sendEvent runs, because it needs
   * apiServices and the native sendEventUrl.
   */
  init {
    AppComponent.getInstance().inject(this)
    System.loadLibrary("native-lib")
  }

  suspend fun sendEvent(appVersion: String, appToken: String, request: EventRequest): Response<ApiResponseBody> {
    return apiServices.sendEvent(
      appToken,
      appVersion,
      sendEventUrl(),
      request
    )
  }

  // Endpoint URL is provided by native-lib
  private external fun sendEventUrl(): String
}
