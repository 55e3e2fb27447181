/*
 * Provides the network calls for automatic login: fetching a client secret, fetching an access
 * token, and posting the auto-login request. Each call is returned as an RxJava Single from the
 * injected API service. URLs for the secret and auto-login calls come from native functions, so
 * construction must finish before any call is made.
 */
package com.dortedex.net.ui.splashLogin.componens

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.helper.CryptoConfig
import di.Injector
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody

class AutoLoginApiService {
    init {
        Injector.getComponent().inject(this)
        // The external URL functions throw UnsatisfiedLinkError unless this library is loaded
        // before they are first called.
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    @Inject
    lateinit var otpApiService: OtpApiService

    fun fetchAccessToken(url: String, clientId: String, clientSecret: String): Single<Any> {
        return apiService.getAccessToken(url,otpApiService.grantType(), clientId, clientSecret)
    }

    fun fetchClientSecret(): Single<ApiResponseBody> {
        return apiService.getClientSecret(otpApiService.xApikey(), urlClientSecret())
    }

    fun fetchAutoLogin(
        fmcToken: String,
        accessToken: String
    ): Single<ApiResponseBody> {
        return apiService.autoLogin(
            urlAutoLogin(),
            fmcToken,
            CryptoConfig.appVersion(),
            CryptoConfig.versionCode().toString(),
            CryptoConfig.deviceModel(),
            CryptoConfig.deviceManufacturer(),
            CryptoConfig.osVersion(),
            accessToken
        )
    }

    external fun urlClientSecret(): String
    external fun urlAutoLogin(): String


}
