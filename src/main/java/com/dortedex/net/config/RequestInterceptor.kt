/*
 * OkHttp interceptor that adds a fresh random x-app-request-id header to every outgoing request.
 * In debug builds it also sends the request to a staging or UAT host, chosen by the stored server
 * environment key. The method, body and existing headers pass through unchanged. Outside those two
 * debug cases the URL is left as it is.
 */
package com.dortedex.net.config

import okhttp3.Interceptor
import appcontext.AppContextProvider
import java.util.UUID
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(rewriteRequest(chain.request()))

    private fun rewriteRequest(request: Request): Request = request.newBuilder()
        .headers(request.headers)
        .header("x-app-request-id", generateRequestId())
        .method(request.method, request.body)
        .url(rewriteHost(request.url.toUri().toString()))
        .build()

    private fun rewriteHost(url: String): String = when {
        // The key comparison ignores case, so both STAGING and staging select this branch.
        AppContextProvider.isDebugMode() &&
                ServerEnv.STAGING.key.equals(
                    AppContextProvider.getServerEnvKey(),
                    true
                ) -> replaceHost(url, hostNameStaging(), ServerEnv.STAGING.isHttps)

        AppContextProvider.isDebugMode() &&
                ServerEnv.UAT.key.equals(
                    AppContextProvider.getServerEnvKey(),
                    true
                ) -> replaceHost(url, hostNameUat(), ServerEnv.UAT.isHttps)

        else -> url
    }

    private fun replaceHost(
        url: String,
        hostName: String,
        isHttps: Boolean
    ): String = url
        .let {
            when {
                // A URL that already starts with the target host is left alone; any other URL has
                // its production host text replaced with the target host.
                !it.startsWith(hostName, true) ->
                    it.replace(hostNameProduction(), hostName)

                else -> it
            }
        }.let {
            when (isHttps) {
                true -> it
                false -> it.replace("https", "http")
            }
        }

    private external fun hostNameProduction(): String

    private external fun hostNameStaging(): String

    private external fun hostNameUat(): String

    private fun generateRequestId() = UUID.randomUUID().toString()

    companion object
}
