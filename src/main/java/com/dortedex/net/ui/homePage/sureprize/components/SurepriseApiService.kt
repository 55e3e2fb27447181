/*
 * Sends the MCCM offer request through the injected AxisnetApiServices, with a third argument read
 * from the native library, for both coroutine and Rx callers. The init block injects api and loads
 * native-lib, which both calls need before they run. getOfferMccm runs the suspend call with
 * runBlocking inside a Single.
 */
package com.dortedex.net.ui.homePage.sureprize.components

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException
import javax.inject.Inject
import network.ApiResponseBody
import retrofit2.Response

class SurepriseApiService {

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var api: AxisnetApiServices

    suspend fun loadOfferMccm(token: String, id: String): Response<ApiResponseBody> {
        return api.getOfferMccm(token, id, offerMccm())
    }

    /** The same request for Rx callers; a non-2xx answer fails with its HttpException. */
    fun getOfferMccm(versionName: String, token: String): Single<ApiResponseBody> = Single.fromCallable {
        val response = runBlocking { loadOfferMccm(versionName, token) }
        response.takeIf { it.isSuccessful }?.body() ?: throw HttpException(response)
    }

    // Implemented in native-lib
    external fun offerMccm(): String
}
