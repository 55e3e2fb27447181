package network

import okhttp3.Interceptor
import okhttp3.Response

/** The first interceptor of every client: asks for JSON unless the call names its own Accept. */
class DefaultInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
