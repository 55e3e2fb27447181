/*
 * Sends the two digital voucher requests through the injected API service and takes each endpoint
 * path from the native library. The init block injects the service and loads the library, and both
 * must happen before any request or external call.
 */
package com.dortedex.net.features.digitalVoucher.services

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import javax.inject.Inject
import network.ApiResponseBody
import retrofit2.Response

class DigitalVoucherRepository {
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiServices: AxisnetApiServices

    // Endpoint paths are supplied by the native library.
    external fun getDigitalVoucherUrl(): String
    external fun activateDigitalVoucherUrl(): String

    suspend fun getDigitalVouchers(
        appVersion: String,
        appToken: String
    ): Response<ApiResponseBody> {
        // The service takes the token before the version, which is the reverse of this method's
        // parameter order.
        return apiServices.getDigitalVouchers(appToken, appVersion, getDigitalVoucherUrl())
    }

    suspend fun activateDigitalVoucher(
        appVersion: String,
        appToken: String,
        body: String
    ): Response<ApiResponseBody> {
        // The body is sent as given, already encoded by the caller.
        return apiServices.activateDigitalVoucher(
            appToken,
            appVersion,
            activateDigitalVoucherUrl(),
            body
        )
    }
}
