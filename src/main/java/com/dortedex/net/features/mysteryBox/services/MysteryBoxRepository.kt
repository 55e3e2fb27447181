/*
 * Wraps the two mystery box API calls the app makes here. Each suspend method passes the caller's
 * msisdn and authorization, plus an endpoint string returned by a native function, to the injected
 * apiServices. It returns the raw Retrofit response without checking it.
 */
package com.dortedex.net.features.mysteryBox.services

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import network.ApiResponseBody
import retrofit2.Response
import javax.inject.Inject

class MysteryBoxRepository {

    /**
     * Injection and the native library load both run on construction, so apiServices is set and
     * the external functions can be called before any request method runs.
     */
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiServices: AxisnetApiServices

    private external fun mysteryBoxTierUrl(): String
    private external fun mysteryBoxRedeemUrl(): String
    private external fun mysteryBoxTncUrl(): String

    suspend fun getMysteryBoxTier(
        msisdn: String,
        authorization: String
    ): Response<ApiResponseBody> {
        return apiServices.getMysteryBoxTier(
            authorization,
            msisdn,
            mysteryBoxTierUrl()
        )
    }

    suspend fun mysteryBoxRedeem(
        msisdn: String,
        authorization: String,
        offerPackId: String,
        paymentToken: String
    ): Response<ApiResponseBody> {
        // Arguments go out in a different order than this method takes them, so a change to either
        // signature must keep the positions matched.
        return apiServices.mysteryBoxRedeem(
            offerPackId,
            paymentToken,
            authorization,
            msisdn,
            mysteryBoxRedeemUrl()
        )
    }
}
