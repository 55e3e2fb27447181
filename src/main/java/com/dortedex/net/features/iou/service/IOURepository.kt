/*
 * Sends an IOU payment eligibility check through the constructor's API service, with the endpoint
 * URL supplied by a native function that needs the library loaded in init.
 */
package com.dortedex.net.features.iou.service

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody as IouResponseBody
import retrofit2.Response
import di.AppComponent

class IOURepository(private val apiServices: AxisnetApiServices) {
    init {
        AppComponent.get().inject(this);
        // Load the native library
        System.loadLibrary("native-lib")
    }

    /**
     * Resolved from the native library loaded in init, so it cannot be called before construction
     * finishes.
     */
    external fun iouPaymentCheckUrl(): String

    suspend fun iouPaymentCheckEligibility(
        appVersion: String,
        apiKey: String,
        iouPaymentBody: String
    ): Response<IouResponseBody> =
        apiServices.iouPaymentCheckEligibility(
            xAppVersion = appVersion,
            authorization = apiKey,
            content = iouPaymentBody,
            url = iouPaymentCheckUrl()
        )
}
