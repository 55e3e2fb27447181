package com.dortedex.net.helper

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/** The extra interceptor of a debug build: logs each call with its headers and body. */
object InterceptorProvider {
    fun interceptor(): Interceptor? =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
}
