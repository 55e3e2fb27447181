package com.dortedex.net.payment.components

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import javax.inject.Inject
import di.AppComponent
import network.ApiResponseBody

/**
 * Forwards one ShopeePay balance status call, adding an endpoint from native-lib.
 */
class PaymentXenditApiService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    /**
     * Inject before any call; library loads must precede external calls.
     */
    init {
        AppComponent.getInstance().injectPaymentXenditApiService(this)
        System.loadLibrary("native-lib")
    }

    fun payShopeePayStatusBalance(
        versionName: String,
        token: String,
        content: String
    ): Single<ApiResponseBody> {
        // Content precedes the endpoint, matching paymentShopeePayStatusBalance.
        return apiService.paymentShopeePayStatusBalance(
            versionName,
            token,
            content,
            urlShopeePayStatusBalance()
        )
    }

    private external fun urlShopeePayStatusBalance(): String
}
