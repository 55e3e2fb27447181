package com.dortedex.net.features.topUpBalance.services

import com.dortedex.net.api.AxisnetApiServices
import models.TopUpBalancePackagesResponse
import retrofit2.Response

class TopUpBalanceRepository constructor(
    private val apiServices: AxisnetApiServices,
){
    suspend fun balancePackages(
        msisdn: String?,
        category: String?,
    ): Response<TopUpBalancePackagesResponse> {
        return apiServices.topUpBalancePackages(
            msisdn,
            category,
            getTopUpBalancePackagesUrl(),
        )
    }

    /**
     * Must load before getTopUpBalancePackagesUrl is called, or that native call throws
     * UnsatisfiedLinkError. Reloading per instance is a no-op.
     */
    init {
        System.loadLibrary("native-lib")
    }

    external fun getTopUpBalancePackagesUrl(): String
}
