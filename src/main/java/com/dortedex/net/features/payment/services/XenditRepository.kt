/*
 * Requests a ShopeePay balance through an API service that is field-injected rather than passed
 * in. The init block fills apiService and loads native-lib, so both are ready once construction
 * returns.
 */
package com.dortedex.net.features.payment.services

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class XenditRepository constructor() {
    @Inject
    lateinit var apiService: AxisnetApiServices

    suspend fun paymentShopeePayBalance(
        token: String,
        remoteConfig: String,
        deviceId: String
    ): Response<ApiResponseBody> = apiService.paymentShopeePayBalance(
        token, remoteConfig, deviceId,
        urlShopeePayBalance()
    )

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    private external fun urlShopeePayBalance():String
}
