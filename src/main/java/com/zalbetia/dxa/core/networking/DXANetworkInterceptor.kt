/*
 * Records each OkHttp call as a Network entry saved against the most recent screen, when network
 * analytics is enabled in the current config, whether it succeeds or fails with an IOException.
 * intercept forwards the request, then processResponse gathers timing, sizes, status and error
 * text. It hands the save to a coroutine on the SDK's IO dispatcher, so the call returns without
 * waiting for persistence.
 */
package com.zalbetia.dxa.core.networking

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.entity.DXACollectionNetwork
import com.zalbetia.dxa.common.entity.Network
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DXANetworkInterceptor internal constructor(
  private val isFromCustomer: Boolean = true,
  private val coreSdk: DXASdkCore,
  private val scope: CoroutineScope,
  private val configService: ConfigService,
  private val collectionRepository: CollectionRepository,
  private val screenMemoryDataSource: ScreenMemoryDataSource
) : Interceptor {

  private fun processResponse(
    request: Request,
    response: Response?,
    e: IOException?
  ) {
    val sent = response?.sentRequestAtMillis ?: 0L
    val received = response?.receivedResponseAtMillis ?: 0L
    val query = request.url.query ?: ""
    val shouldCaptureQueryParams = configService.currentConfig.shouldCaptureQueryParams
    // Milliseconds elapsed since the last screen started; for example, now 10500 and a screen
    // start of 10000 gives 500.
    val startTime = System.currentTimeMillis() - screenMemoryDataSource.getLast().startTime
    // The query string is cut from the URL and kept separately only when shouldCaptureQueryParams
    // is set.
    val url = request.url.toString().substringBefore("?")
    val requestBody = when (shouldCaptureQueryParams) {
      true -> query
      false -> ""
    }
    val statusCode = request.method
    val status = response?.code ?: 0
    // The send timestamp in whole seconds, or 0 when no response exists.
    val requestTime = TimeUnit.MILLISECONDS.toSeconds(sent)
    // Round-trip milliseconds; for example, sent 1000 and received 1250 gives 250.
    val responseTime = received - sent
    val requestSize = request.body?.contentLength().toFormattedLength()
    val responseSize = response?.body?.contentLength().toFormattedLength()
    // Prefers the exception message, then the reason phrase of a non-2xx response, and is empty
    // otherwise.
    val errorLog = if (e != null) {
      e.message ?: ""
    } else if (response != null && !response.isSuccessful) {
      response.message
    } else ""
    val thirdParty = !isFromCustomer

    val network = Network(
      url,
      if (shouldCaptureQueryParams) query else "",
      requestBody,
      statusCode,
      status,
      requestTime,
      responseTime,
      requestSize,
      responseSize,
      errorLog,
      thirdParty,
      startTime
    )

    scope.launch(coreSdk.dispatchers.io) {
      // Read inside the coroutine, so this is the last screen at save time, which may differ from
      // the screen used for startTime.
      val screenId = screenMemoryDataSource.getLast().id
      val collectionNetwork =
        DXACollectionNetwork(System.nanoTime(), network, startTime)
      collectionRepository.save(screenId, collectionNetwork)
    }
  }

  // A missing or unknown length (-1) is reported as 0
  private fun Long?.toFormattedLength() = this?.takeIf { it != -1L } ?: 0L

  override fun intercept(chain: Interceptor.Chain): Response {
    if (!configService.currentConfig.networkAnalyticsEnabled) {
      return chain.proceed(chain.request())
    }
    val request = chain.request()
    return try {
      chain.proceed(request).also {
        processResponse(request, it, null)
      }
    } catch (e: IOException) {
      processResponse(request, null, e)
      DXALogger.default.log("Detected Network call error: ${e.message}")
      // Rethrown so the caller still sees the failure after it has been recorded.
      throw e
    }
  }
}
