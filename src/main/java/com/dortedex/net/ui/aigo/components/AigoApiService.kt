/*
 * Sends the Aigo check, redeem and claim requests through the injected API client, supplying
 * endpoint strings from the native library or from OrderApiService. The suspend methods hand back
 * the raw Retrofit Response for the use case to inspect. The Single methods run the same calls
 * under runBlocking and fail with HttpException when no body arrives. init must finish before any
 * call, because it both injects apiService and loads the library.
 */
package com.dortedex.net.ui.aigo.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.order.services.OrderApiService
import com.dortedex.net.helper.AxisnetTag
import di.AppComponent
import network.ApiResponseBody
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject

class AigoApiService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    init {
        AppComponent.component().inject(this)
        // This must run before any external function below is called, or that call fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    /**
     * The no-argument checkAigo is this native function, while the four-argument checkAigo further
     * down is a separate overload that returns a Single.
     */
    external fun checkAigo(): String

    external fun redeemAigo(): String

    external fun checkRedeemAigo(): String

    suspend fun getCheckAigo(appVersion: String, appToken: String, content: String, from: String): Response<ApiResponseBody> {
        // The native string is chosen by caller: a from equal to AxisnetTag.CHECK_AIGO.value uses
        // checkAigo(), and any other value uses checkRedeemAigo().
        return if (from == AxisnetTag.CHECK_AIGO.value) {
            apiService.getCheckAigo(checkAigo(), appVersion, appToken, content)
        } else {
            apiService.getCheckAigo(checkRedeemAigo(), appVersion, appToken, content)
        }
    }

    /** The check as a Single, for the screens that subscribe: a non-2xx answer fails with its HttpException. */
    fun checkAigo(appVersion: String, appToken: String, content: String, from: String): Single<ApiResponseBody> =
        Single.fromCallable {
            // runBlocking holds the subscribing thread until the request ends, so subscribe on a
            // background scheduler.
            val response = runBlocking { getCheckAigo(appVersion, appToken, content, from) }
            // Retrofit leaves body() null for non-2xx answers and for empty 204 or 205 answers, so
            // both of these fail the Single.
            response.body() ?: throw HttpException(response)
        }

    suspend fun getRedeemAigo(appVersion: String, appToken: String, content: String): Response<ApiResponseBody> {
        // Here the native value goes second, after appVersion, whereas getCheckAigo passes it
        // first.
        return apiService.getRedeemAigo(appVersion, redeemAigo(), appToken, content)
    }

    /** The UMB and reload claim URLs are the order service's native ones. */
    private val orderUrls by lazy { OrderApiService() }

    fun checkAigoUmb(appVersion: String, appToken: String): Single<ApiResponseBody> =
        Single.fromCallable {
            val response = runBlocking { apiService.checkAigoUmb(appVersion, appToken, orderUrls.urlClaimUmb()) }
            response.body() ?: throw HttpException(response)
        }

    fun claimAigoUmb(appVersion: String, appToken: String, content: String): Single<ApiResponseBody> =
        Single.fromCallable {
            val response = runBlocking { apiService.claimAigo(appVersion, appToken, orderUrls.urlClaimUmb(), content) }
            response.body() ?: throw HttpException(response)
        }

    fun claimAigoReload(appVersion: String, appToken: String, content: String): Single<ApiResponseBody> =
        Single.fromCallable {
            // This uses the same claim endpoint as claimAigoUmb and differs only in passing the
            // bonus reload URL.
            val response = runBlocking { apiService.claimAigo(appVersion, appToken, orderUrls.bonusReloadUrl(), content) }
            response.body() ?: throw HttpException(response)
        }
}
