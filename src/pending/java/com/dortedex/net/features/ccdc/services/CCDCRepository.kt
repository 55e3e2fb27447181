package com.dortedex.net.features.ccdc.services

import com.dortedex.net.api.AxisnetApiServices
import g3.CCDCPaymentModel
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import retrofit2.Response
import app.model2.ApiResponse
import network.ApiResponseBody

/**
 * Each payment call gets its path from an external function when it runs, so if the native binding
 * is not loaded it throws UnsatisfiedLinkError before any request is sent.
 */
class CCDCRepository(
    private val apiService: AxisnetApiServices
) {

    suspend fun zenvaVikPaymentCCDC(
        tkn: String,
        config: String,
        body: String
    ): Response<ApiResponse<CCDCPaymentModel>> =
        apiService.zenvaVikPaymentCCDC(tkn, config, body, zenvaVikCCDCUrl())

    suspend fun byopPaymentCCDC(
        tkn: String,
        config: String,
        body: String
    ): Response<ApiResponse<CCDCPaymentModel>> =
        apiService.byopPaymentCCDC(tkn, config, body, byopCCDCUrl())

    suspend fun packagePaymentCCDC(
        tkn: String,
        config: String,
        body: String
    ): Response<ApiResponseBody> = apiService.packagePaymentCCDC(tkn, config, body, buyPackageCCDCUrl())

    suspend fun mccmPaymentCCDC(
        tkn: String,
        config: String,
        body: String
    ): Response<ApiResponseBody> =
        apiService.mccmPaymentCCDC(tkn, config, body, buyPackageMccmCCDCUrl())

    suspend fun topUpBalanceCCDC(
        tkn: String,
        config: String,
        body: String
    ): Response<ApiResponseBody> =
        apiService.topUpBalanceCCDC(tkn, config, body, topUpBalanceCCDCUrl())

    /**
     * Unlike the other calls, the caller passes the path in base instead of it coming from a
     * native function, and the body is a typed request rather than a prebuilt string.
     */
    suspend fun createOrderTrx(
        tkn: String,
        config: String,
        base: String,
        body: CreateOrderTrxRequest
    ): Response<ApiResponseBody> = apiService.createOrderTrx(tkn, config, base, body)

    // Endpoint paths are provided by the native library
    external fun buyPackageCCDCUrl(): String

    external fun buyPackageMccmCCDCUrl(): String

    external fun byopCCDCUrl(): String

    external fun zenvaVikCCDCUrl(): String

    external fun topUpBalanceCCDCUrl(): String
}
