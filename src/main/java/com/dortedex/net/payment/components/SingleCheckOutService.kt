package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.ui.splashLogin.componens.OtpApiService
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import network.ApiResponseBody

/**
 * Wraps the up-sell fetch, adding its endpoint from native-lib.
 */
class SingleCheckOutService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    @Inject
    lateinit var otpApiService: OtpApiService


    /**
     * Injection fills both lateinit fields before use; loadLibrary must precede getUpSell.
     */
    init {
        AppComponent.getInstance().injectSingleCheckOutService(this)
        System.loadLibrary("native-lib")
    }

    fun fetchUpSell(
        versionName: String,
        token: String
    ): Single<ApiResponseBody> {
        return apiService.getUpSell(
            versionName,
            token,
            getUpSell()
        )
    }
    private external fun getUpSell(): String
}
