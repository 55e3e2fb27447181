/*
 * Wraps two suspend API calls, passing the app version and token through unchanged and taking each
 * endpoint path from a native function. The native library is loaded at construction, so it is in
 * place before either path function can be called.
 */
package com.dortedex.net.features.ixlaTro.services

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import retrofit2.Response

class IxlaTroRepository(
    private val apiServices: AxisnetApiServices
) {
    init {
        // Throws UnsatisfiedLinkError if the library cannot be loaded, so construction fails
        // instead of the later external call.
        System.loadLibrary("native-lib")
    }

    suspend fun otpIxlaTro(
        appVersion: String,
        appToken: String,
    ): Response<ApiResponseBody> {
        return apiServices.newOtpIxlaTro(
            xAppVersion = appVersion,
            authorization = appToken,
            url = otpIxlaTroUrl(),
        )
    }

    suspend fun ixlaTro(
        appVersion: String,
        appToken: String,
        content: String,
    ): Response<ApiResponseBody> {
        return apiServices.newIxlaTro(
            xAppVersion = appVersion,
            authorization = appToken,
            url = ixlaTroUrl(),
            content = content
        )
    }

    // Endpoint paths are provided by native-lib
    external fun ixlaTroUrl(): String

    external fun otpIxlaTroUrl(): String
}
