/*
 * Fetches the quota donation list, fetches one donation's details, and posts a donation, passing
 * each API call an endpoint string from native functions. The list and detail calls share
 * donationListUrl(), and the donate call uses postDonationUrl(). Each call returns the raw
 * Retrofit Response, so callers handle HTTP status and body themselves.
 */
package com.dortedex.net.features.quotaDonation.repositories

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.quotaDonation.models.DonateeResponse
import retrofit2.Response
import app.model2.ApiResponse
import network.ApiResponseBody

class QuotaDonationRepository constructor(private val apiServices: AxisnetApiServices) {

    external fun donationListUrl(): String
    external fun postDonationUrl(): String

    /**
     * The external functions resolve only after "native-lib" is loaded. The init block runs at
     * construction, so the library is loaded before any method can call them.
     */
    init {
        System.loadLibrary("native-lib")
    }

    suspend fun getQuotaDonationList(bearerToken: String, msisdn: String): Response<ApiResponse<List<DonateeResponse>>> {
        return apiServices.getQuotaDonationList(bearerToken,msisdn,donationListUrl())
    }

    suspend fun getDetailQuotaDonation(bearerToken: String,msisdn: String, donationId: String):Response<ApiResponse<DonateeResponse>>{
        // The detail request reuses the list endpoint and adds donationId to select one entry.
        return apiServices.getDetailQuotaDonation(bearerToken,msisdn,donationListUrl(), donationId
        )
    }

    suspend fun postDonateQuota(bearerToken: String,msisdn: String,donationId:String):Response<ApiResponseBody> {
        return apiServices.donateQuota(bearerToken,msisdn, postDonationUrl(), donationId)
    }


}
