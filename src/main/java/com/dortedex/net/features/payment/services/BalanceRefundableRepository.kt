/*
 * Forwards a suspending clear-cache request to the API service, adding a string from native code;
 * the init block loads native-lib so the external function is bound before any call.
 */
package com.dortedex.net.features.payment.services

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

class BalanceRefundableRepository constructor(
    private val apiService: AxisnetApiServices,
) {
    suspend fun clearCache(
        token: String,
        remoteConfig: String,
        deviceId: String
    ): Response<ApiResponseBody> = apiService.clearCache(
        token,
        remoteConfig,
        clearCacheUrl(),
        deviceId
    )

    init {
        System.loadLibrary("native-lib")
    }

    external fun clearCacheUrl(): String
}
