/*
 * Wraps AxisnetApiServices for card payment calls. Each payment method passes the app version,
 * token and content string to its matching service call, adding an endpoint path read from a JNI
 * external function. Raw Retrofit Responses come back, so callers check the HTTP status and body
 * themselves.
 */
package com.dortedex.net.features.ccdc.services

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.payment.models.PaymentData as CCDCPaymentModel
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import retrofit2.Response
import app.model2.ApiResponse
import network.ApiResponseBody

class CCDCRepository(
    private val apiService: AxisnetApiServices
) {

    /**
     * This method and byopPaymentCCDC return typed PaymentData, while the other payment calls
     * return a plain ApiResponseBody.
     */
    suspend fun zenvaVikPaymentCCDC(
        appVersion: String,
        appToken: String,
        content: String
    ): Response<ApiResponse<CCDCPaymentModel>> =
        apiService.zenvaVikPaymentCCDC(appVersion, appToken, content, zenvaVikCCDCUrl())

    suspend fun byopPaymentCCDC(
        appVersion: String,
        appToken: String,
        content: String
    ): Response<ApiResponse<CCDCPaymentModel>> =
        apiService.byopPaymentCCDC(appVersion, appToken, content, byopCCDCUrl())

    suspend fun packagePaymentCCDC(
        appVersion: String,
        appToken: String,
        content: String
    ): Response<ApiResponseBody> = apiService.packagePaymentCCDC(appVersion, appToken, content, buyPackageCCDCUrl())

    suspend fun mccmPaymentCCDC(
        appVersion: String,
        appToken: String,
        content: String
    ): Response<ApiResponseBody> =
        apiService.mccmPaymentCCDC(appVersion, appToken, content, buyPackageMccmCCDCUrl())

    suspend fun topUpBalanceCCDC(
        appVersion: String,
        appToken: String,
        content: String
    ): Response<ApiResponseBody> =
        apiService.topUpBalanceCCDC(appVersion, appToken, content, topUpBalanceCCDCUrl())

    /**
     * The caller supplies the endpoint and passes a typed request object instead of a content
     * string.
     */
    suspend fun createOrderTrx(
        appVersion: String,
        appToken: String,
        url: String,
        request: CreateOrderTrxRequest
    ): Response<ApiResponseBody> = apiService.createOrderTrx(appVersion, appToken, url, request)

    // Endpoint paths are provided by the native library
    external fun buyPackageCCDCUrl(): String

    /**
     * Calling an external function before its native library is loaded throws
     * UnsatisfiedLinkError.
     */
    external fun buyPackageMccmCCDCUrl(): String

    external fun byopCCDCUrl(): String

    external fun zenvaVikCCDCUrl(): String

    external fun topUpBalanceCCDCUrl(): String
}
