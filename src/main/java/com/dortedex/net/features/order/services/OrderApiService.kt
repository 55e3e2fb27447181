/*
 * Wraps the injected AxisnetApiServices for order-related calls. Each call gets its endpoint URL
 * from an external function in native-lib. Every method passes token and msisdn through unchanged
 * and returns the raw Retrofit response.
 */
package com.dortedex.net.features.order.services

import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import com.dortedex.net.features.order.models.ClaimUmbRequest
import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class OrderApiService {

    /**
     * Set only by AppComponent in init. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiServices: AxisnetApiServices

    suspend fun claimBonus(
        token: String,
        msisdn: String,
        request: ClaimBonusRequest,
    ): Response<ApiResponseBody> {
        return apiServices.claimBonus(token, msisdn, request, claimBonusUrl())
    }

    suspend fun claimTopUp(
        token: String,
        msisdn: String,
        request: ClaimBonusRequest,
    ): Response<ApiResponseBody> {
        return apiServices.claimTopUp(token, msisdn, request, claimTopUpUrl())
    }

    suspend fun claimUmb(
        token: String,
        msisdn: String,
        request: ClaimUmbRequest,
    ): Response<ApiResponseBody> {
        return apiServices.claimAigoUmb(token, msisdn, request, urlClaimUmb())
    }

    suspend fun getReloadBonus(
        token: String,
        msisdn: String,
    ): Response<ApiResponseBody> {
        return apiServices.reloadBonusList(token, msisdn, bonusReloadUrl())
    }

    suspend fun getOrderStatus(
        token: String,
        msisdn: String,
        orderId: String,
    ): Response<ApiResponseBody> {
        // The order id is appended as a path segment, so id 123 yields the base URL followed by
        // "/123".
        val url = orderStatusUrl() + "/$orderId"
        return apiServices.orderStatus(token, msisdn, url)
    }

    /** Native library **/
    external fun claimBonusUrl(): String

    external fun claimTopUpUrl(): String

    external fun urlClaimUmb(): String

    private external fun orderStatusUrl(): String

    external fun bonusReloadUrl(): String

    /**
     * Runs at construction, so every instance has apiServices injected and the native library
     * loaded before any method can be called.
     */
    init {
        AppComponent.getComponent().inject(this)
        System.loadLibrary("native-lib")
    }
}
