/*
 * Wraps the injected API client for the home screen's network calls, taking each request's
 * endpoint string from a native function rather than a constant. The constructor injects the
 * dependencies and loads the native library before any method can run, so every call on an
 * instance can reach the external functions. Balance, dynamic UI, receiver parcel and FCM token
 * calls return RxJava Single values, while promo, quota and just-for-you are suspend functions
 * returning a Retrofit Response.
 */
package com.dortedex.net.ui.homePage.home.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.ui.splashLogin.componens.OtpApiService
import di.AppComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody
import retrofit2.Response

class MainApiService {
    init {
        AppComponent.get().inject(this@MainApiService)
        // The external functions below fail at call time unless this library has been loaded
        // first.
        System.loadLibrary("native-lib")
    }
    @Inject lateinit var api: AxisnetApiServices

    @Inject lateinit var otpApiService: OtpApiService

    external fun uReceiverParcel(): String
    external fun uPromo(): String
    external fun uQuota(): String
    external fun urlFcmToken(): String
    external fun getHomeJustForYouUrl(): String
    external fun DynamicUi(): String
    external fun uBalance(): String

    fun fetchBalance(token: String, versionName: String): Single<ApiResponseBody> =
        api.getBalance(uBalance(), token, versionName)

    fun fetchDynamicUi(versionName: String, auth: String): Single<ApiResponseBody> {
        return api.getDynamicUI(versionName, DynamicUi(), auth)
    }

    suspend fun fetchHomeJustForYou(versionName: String, auth: String): Response<ApiResponseBody> {
        return api.getHomeJustForYou(auth, versionName, getHomeJustForYouUrl())
    }

    suspend fun fetchPromo(versionName: String, auth: String): Response<ApiResponseBody> {
        return api.getPromo(versionName, uPromo(), auth)
    }

    suspend fun fetchQuota(msisdn: String, auth: String): Response<ApiResponseBody> {
        return api.getQuota(uQuota(), msisdn, auth)
    }

    fun fetchReceiverParcel(versionName: String, auth: String): Single<ApiResponseBody> {
        return api.getReceiverParcel(versionName, uReceiverParcel(), auth)
    }

    /**
     * Unlike the other calls, this one also passes the API key taken from the OTP service.
     */
    fun sendFcmToken(token: String, content: String): Single<ApiResponseBody> {
        return api.updateFcmToken(
            urlFcmToken(),
            otpApiService.xApikey(),
            token,
            content
        )
    }
}
