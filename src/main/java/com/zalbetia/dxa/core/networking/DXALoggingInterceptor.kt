/*
 * Runs each call through the given HttpLoggingInterceptor only when the default logger's current
 * level is at least TESTS; otherwise the request proceeds without HTTP logging.
 */
package com.zalbetia.dxa.core.networking

import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class DXALoggingInterceptor(
  private val httpLoggingInterceptor: HttpLoggingInterceptor
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    return if (DXALogger.default.currentLogType >= LogLevel.TESTS) {
      httpLoggingInterceptor.intercept(chain)
    } else chain.proceed(chain.request())
  }
}
