/*
 * Wraps two API calls, one for product detail and one for user validation, and hands each request
 * to the API service along with an endpoint URL returned by a native function. Each method returns
 * the service's Response as it is.
 */
package com.dortedex.net.ui.zenvaVik.repository

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

class ZenvaVikDetailRepository(private val apiService: AxisnetApiServices) {

    // The endpoint URLs come from the native library.
    init {
        System.loadLibrary("native-lib")
    }
    suspend fun getZenvaVikDetail(productId: String, body: String, token: String): Response<ApiResponseBody> = run {
        apiService.getZenvaVikDetail(
            productId,
            body,
            getZenvaVikDetailUrl(),
            token
        )
    }

    suspend fun getUserValidation(trxId: String, body: String, token: String): Response<ApiResponseBody> = run {
        apiService.getUserValidation(
            trxId,
            body,
            getUserValidationUrl(),
            token
        )
    }

    /**
     * This function is not private, so code outside the repository can also read the detail URL.
     */
    external fun getZenvaVikDetailUrl(): String

    external fun getUserValidationUrl(): String
}
