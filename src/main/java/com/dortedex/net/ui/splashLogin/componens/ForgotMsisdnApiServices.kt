/*
 * Sends a forgot-msisdn request through the injected AxisnetApiServices as an RxJava Single. The
 * key comes from the injected OtpApiService and the endpoint from native urlForgotMsisdn(), so the
 * init block injects the fields and loads native-lib first.
 */
package com.dortedex.net.ui.splashLogin.componens

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import network.ApiResponseBody

class ForgotMsisdnApiServices {

    @Inject
    lateinit var otpApiService: OtpApiService

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    fun forgotMsisdn2(versionName: String, content: String): Single<ApiResponseBody> {
        return apiService.forgotMsisdn(
            otpApiService.xApikey(),
            versionName,
            urlForgotMsisdn(),
            content
        )
    }

    external fun urlForgotMsisdn(): String
}
