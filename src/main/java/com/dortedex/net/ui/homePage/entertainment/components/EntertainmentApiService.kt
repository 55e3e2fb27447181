/*
 * Forwards entertainment subscription, free-quota and pulsa payment requests to the injected
 * AxisnetApiServices client, taking each endpoint URL from a native function. The init block
 * injects the client and loads native-lib, so both must succeed before any method or external URL
 * function can run. Subscription and free-quota calls suspend and return a Retrofit Response,
 * while the pulsa calls return an RxJava Single.
 */
package com.dortedex.net.ui.homePage.entertainment.components

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import di.AppComponent
import javax.inject.Inject
import network.ApiResponseBody
import retrofit2.Response

class EntertainmentApiService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    suspend fun subscribeEntertainment(versionApps: String, token: String): Response<ApiResponseBody> {
        return apiService.entertainmentSub(versionApps, token, urlEntertainmentSubcription())
    }

    suspend fun fetchFreeQuota(versionApps: String, token: String): Response<ApiResponseBody> {
        // Here the URL comes before the token, unlike entertainmentSub.
        val url = urlGetFreeQuota()
        return apiService.getFreeQuota(versionApps, url, token)
    }

    suspend fun updateFreeQuota(versionApps: String, token: String, id: String, json: String): Response<ApiResponseBody> {
        // The id becomes a path segment: id "42" yields the free-quota URL followed by "/42".
        val url = "${urlGetFreeQuota()}/$id"
        return apiService.setFreeQuota(versionApps, url, token, json)
    }

    fun payPulsa(versionName: String, token: String, content: String): Single<ApiResponseBody> {
        return apiService.paymentPulsaPayment(versionName, token, urlUnipinPaymentPulsaPay(), content)
    }

    fun sendPulsaOtp(versionName: String, token: String): Single<ApiResponseBody> {
        return apiService.paymentPulsaSendOtp(versionName, token, urlUnipinPaymentPulsaOtp())
    }

    init {
        AppComponent.component().inject(this)
        System.loadLibrary("native-lib")
    }

    external fun urlEntertainmentSubcription(): String
    external fun urlGetFreeQuota(): String


    external fun urlUnipinPaymentPulsaOtp(): String
    external fun urlUnipinPaymentPulsaPay(): String
}
