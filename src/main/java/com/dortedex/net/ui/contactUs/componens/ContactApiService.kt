/*
 * Sends inquiry requests, fetching one and saving one, through the injected API service. Each
 * request carries an API key from OtpApiService and a string returned by the native inquiry
 * function. The init block must inject dependencies and load the native library before either call
 * works.
 */
package com.dortedex.net.ui.contactUs.componens

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.ui.splashLogin.componens.OtpApiService
import di.AppComponent
import io.reactivex.Single
import javax.inject.Inject
import network.ApiResponseBody

class ContactApiService {
    @Inject
    lateinit var apiService: AxisnetApiServices
    @Inject
    lateinit var otpApiService: OtpApiService

    init {
        AppComponent.getInstance().inject(this)
        // The library must be loaded before inquiry() is called. Otherwise the external call fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    /**
     * Implemented in the native-lib library loaded in init.
     */
    external fun inquiry(): String

    fun getInquiry(versionName: String): Single<ApiResponseBody> {
        return apiService.getInquiry(
            otpApiService.xApikey(),
            versionName,
            inquiry()
        )
    }

    fun saveInquiry(versionName: String, content: String): Single<ApiResponseBody> {
        return apiService.saveInquiry(
            otpApiService.xApikey(),
            versionName,
            inquiry(),
            content
        )
    }
}
