/*
 * Wraps three e-wallet calls of AxisnetApiServices as suspend functions that return the raw
 * Retrofit response. The init block injects apiServices and loads native-lib. Only the
 * linked-wallet lookup adds a URL, which it reads from that native library.
 */
package com.dortedex.net.features.talnovik.services

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.features.talnovik.models.LinkEWalletRequest
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class TalnovikApiService {

    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    /**
     * Arguments reach apiServices with msisdn first and token second, the reverse of this
     * signature.
     */
    suspend fun getEWalletLinked(
        token: String,
        msisdn: String
    ): Response<ApiResponseBody> =
        apiServices.getEWalletLinked(
            msisdn, token, getUrleWalletLinked()
        )

    suspend fun linkEWallet(
        token: String,
        msisdn: String,
        uid: String,
        request: LinkEWalletRequest
    ): Response<ApiResponseBody> =
        apiServices.linkEWallet(msisdn, token, request, uid)

    suspend fun unlinkEWallet(
        token: String,
        msisdn: String,
        uid: String
    ): Response<ApiResponseBody> =
        apiServices.unlinkEWallet(msisdn, token, uid)

    // Endpoint URL is provided by the native library
    external fun getUrleWalletLinked(): String
}
