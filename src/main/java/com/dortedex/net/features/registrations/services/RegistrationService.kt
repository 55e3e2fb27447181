/*
 * Sends the two registration requests through the injected API service, adding an API key header
 * and a URL from native code to each call. Callers pass in ready-made body and header values, and
 * this class does not encode them. The native library is loaded when the class is built, so the
 * URL getters can run on any instance.
 */
package com.dortedex.net.features.registrations.services

import network.ApiResponseBody
import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.config.Signature
import javax.inject.Inject
import retrofit2.Response

class RegistrationService @Inject constructor(
    private val apiService: AxisnetApiServices
) {

    init {
        // If the library cannot be found, construction fails with UnsatisfiedLinkError, so no
        // instance exists without the external getters bound.
        System.loadLibrary("native-lib")
    }

    // Endpoint URLs are supplied by the native library.
    external fun getCheckNumberPrefixUrl(): String
    external fun getRegisterNumberUrl(): String

    suspend fun checkNumberPrefix(
        appsFids: String,
        content: String,
        xSignature: String,
        xMsisdn: String,
        xPlatform: String
    ): Response<ApiResponseBody> {
        val header = Signature.apiKey()
        // The service takes the values in a different order from this method's parameters, and
        // each is passed by position, so reordering either list mismatches them.
        return apiService.checkNumberPrefix(xMsisdn, xSignature, appsFids, xPlatform, header, content, getCheckNumberPrefixUrl())
    }

    suspend fun registerNumber(
        content: String
    ): Response<ApiResponseBody> {
        val header = Signature.apiKey()
        // Only the API key, body and URL are sent here, with no signature, msisdn or platform
        // values.
        return apiService.registrationValidation(header, content, getRegisterNumberUrl())
    }
}
