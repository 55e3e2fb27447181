package com.dortedex.net.features.promo.services

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import network.ApiResponseBody
import retrofit2.Response
import javax.inject.Inject

/**
 * Service class for API request related to Promo Page
 */
class PromoApiService() {
    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        AppComponent.getInstance().inject(this)
        // The external URL functions below come from this native library, so it must be loaded
        // before any request; loading in init does that for every instance.
        System.loadLibrary("native-lib")
    }

    private external fun promoUrl(): String

    /**
     * Public because PromoUseCase puts this URL into its error states.
     */
    external fun pageBannerImageUrl(): String

    private external fun tncUrl(): String

    /**
     * API For get Promo List
     */
    suspend fun interpose(appVersion: String, appToken: String, section: String): Response<ApiResponseBody> {
        // The section becomes a path segment, e.g. section "home" gives promoUrl() + "/home".
        val url = promoUrl() + "/" + section
        return apiServices.getInterposePromo(appToken, appVersion, url)
    }

    /**
     * API For get TNC List
     */
    suspend fun getLanvaTec(appVersion: String, query: String, appToken: String): Response<ApiResponseBody> {
        return apiServices.getMysteryBoxTnc(appToken, appVersion, tncUrl(), query)
    }

    /**
     * API For get page banner images
     */
    suspend fun getBannerImage(appVersion: String, appToken: String, pageType: String) = apiServices.getPageBannerImage(appVersion, appToken, pageBannerImageUrl() + "?page-type=$pageType")
}
