/*
 * Checks and inserts disclaimer records through the injected AxisnetApiServices and returns RxJava
 * Singles. The API key comes from an injected OtpApiService, and the endpoint values come from
 * native functions in native-lib. The init block injects both fields and loads the library before
 * either method can be called.
 */
package com.dortedex.net.ui.splashLogin.componens

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import network.ApiResponseBody

class DisclaimerService {

    @Inject
    lateinit var otpApiService: OtpApiService

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    fun checkDisclaimer2(versionName: String, content: String): Single<ApiResponseBody> {
        return apiService.checkDisclaimer(
            otpApiService.xApikey(),
            versionName,
            disclaimerCheck(),
            content
        )
    }

    fun insertDisclaimer2(versionName: String, content: String): Single<ApiResponseBody> {
        return apiService.insertDisclaimer(
            otpApiService.xApikey(),
            versionName,
            disclaimerInsert(),
            content
        )
    }

    // Native methods
    external fun disclaimerCheck(): String

    external fun disclaimerInsert(): String
}
