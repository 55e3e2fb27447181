/*
 * Fetches top-up balance packages by passing the app version, token and a URL returned by a native
 * library function to the API service.
 */
package com.dortedex.net.features.topUpBalance.services

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import retrofit2.Response

class TopUpBalanceRepository constructor(
    private val apiServices: AxisnetApiServices,
){
    suspend fun balancePackages(
        appVersion: String,
        appToken: String,
    ): Response<ApiResponseBody> {
        return apiServices.topUpBalancePackages(
            appVersion,
            appToken,
            getTopUpBalancePackagesUrl(),
        )
    }

    /**
     * Runs on every construction and must come before any call to the external URL getter.
     */
    init {
        System.loadLibrary("native-lib")
    }

    external fun getTopUpBalancePackagesUrl(): String
}
