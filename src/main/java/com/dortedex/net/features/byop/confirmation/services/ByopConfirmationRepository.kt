/*
 * Thin repository that forwards three suspend calls to AxisnetApiServices with the caller's token,
 * msisdn and request, and returns the raw Retrofit Response for the caller to check. Two of those
 * calls take their last argument from native methods, so the native library is loaded when the
 * repository is built.
 */
package com.dortedex.net.features.byop.confirmation.services

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.ByopValidationNameRequest

import com.dortedex.net.features.byop.confirmation.models.ByopTrxRequest

import network.ApiResponseBody

import retrofit2.Response

class ByopConfirmationRepository(private val apiServices: AxisnetApiServices) {

    /**
     * Runs at construction, so the external functions below can be resolved before any call uses
     * them.
     */
    init {
        System.loadLibrary("native-lib")
    }

    suspend fun byopValidationName(token: String, msisdn: String, request: ByopValidationNameRequest): Response<ApiResponseBody> {
        return apiServices.byopValidationName(token, msisdn, request, byopValidationUrl())
    }

    /**
     * Unlike the other two calls, the last argument here is the caller's source rather than a
     * native string.
     */
    suspend fun createByopTrx(token: String, msisdn: String, request: ByopTrxRequest, source: String): Response<ApiResponseBody> {
        return apiServices.createByopTrx(token, msisdn, request, source)
    }

    suspend fun getByopSummary(token: String, msisdn: String, request: ByopSummaryRequest): Response<ApiResponseBody> {
        return apiServices.getByopSummary(token, msisdn, request, getByopSummaryNewUrl())
    }

    external fun byopValidationUrl(): String
    external fun getByopSummaryNewUrl(): String
}
