/*
 * Wraps the IOU endpoints for terms, history, denominations, transactions and payment eligibility,
 * each forwarding app version and authorization to the injected API service with a URL read from a
 * native function. Construction both injects the service and loads the native library, so every
 * method relies on init having run first.
 */
package com.dortedex.net.features.iou.service

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody as IouResponseBody
import retrofit2.Response
import di.AppComponent
import javax.inject.Inject

class PulsaDaruratApiService() {

    init {
        AppComponent.get().inject(this);
        // Load the native library
        System.loadLibrary("native-lib")
    }

    /**
     * Filled by the inject call in init; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServices: AxisnetApiServices

    /**
     * Each URL getter is implemented natively and needs the library loaded in init.
     */
    external fun iouTncUrl(): String

    external fun iouHistoryUrl(): String

    external fun iouDenomUrl(): String

    external fun iouPaymentCheckUrl(): String

    suspend fun getIouTnc(appVersion : String, apikey: String) : Response<IouResponseBody> =
        apiServices.iouTnc(xAppVersion = appVersion, authorization = apikey, url = iouTncUrl())

    suspend fun getIouHistory(appVersion : String, apikey: String) : Response<IouResponseBody> =
        apiServices.iouHistory(xAppVersion = appVersion, authorization = apikey, url = iouHistoryUrl())

    suspend fun getIouDenom(appVersion : String, apikey: String) : Response<IouResponseBody> =
        apiServices.iouDenom(xAppVersion = appVersion, authorization = apikey, url = iouDenomUrl())

    suspend fun postIouTransaction(
        appVersion : String,
        apikey: String,
        requestBody : String
    ) : Response<IouResponseBody> = apiServices.iouTransaction(xAppVersion = appVersion, authorization = apikey, content = requestBody, url = iouDenomUrl())

    suspend fun iouPaymentCheckEligibility(
        appVersion : String,
        apikey: String,
        requestBody : String
    ) : Response<IouResponseBody> = apiServices.iouPaymentCheckEligibility(
        xAppVersion = appVersion,
        authorization = apikey,
        content = requestBody,
        url = iouPaymentCheckUrl()
    )
}
