/*
 * Passes every OkHttp request on unchanged. The companion object is itself the interceptor, so it
 * can be registered as PlutoOkhttpInterceptor.
 */
package com.ralvovio.plugins.network.interceptors.okhttp

import androidx.annotation.Keep
import okhttp3.Interceptor as RequestInterceptor
import okhttp3.Response

@Keep
class PlutoOkhttpInterceptor {
    companion object : RequestInterceptor {
        override fun intercept(chain: RequestInterceptor.Chain): Response {
            return chain.proceed(chain.request())
        }
    }
}
