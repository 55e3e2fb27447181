/*
 * Requests payment methods and a save call through the API service, each adding a string from a
 * native function. The init block injects dependencies, then loads native-lib before any external
 * call.
 */
package com.dortedex.net.features.payment.services

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class PaymentRepository constructor(
    private val apiServices: AxisnetApiServices,
) {
    suspend fun getPaymentMethod(
        token: String,
        remoteConfig: String,
        deviceId: String
    ): Response<ApiResponseBody> = apiServices.paymentMethod(
        token,
        remoteConfig,
        paymentMethod(),
        deviceId
    )

    /**
     * Same argument shape as getPaymentMethod, only with a different native string and service
     * method.
     */
    suspend fun saveRedisNew(
        token: String,
        remoteConfig: String,
        deviceId: String
    ): Response<ApiResponseBody> = apiServices.saveRedisNew(
        token,
        remoteConfig,
        saveRedisUrl(),
        deviceId
    )

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    external fun paymentMethod(): String
    external fun saveRedisUrl(): String
}
