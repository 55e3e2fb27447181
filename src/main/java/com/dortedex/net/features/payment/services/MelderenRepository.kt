/*
 * Wraps four suspending service calls, each adding a string from a native function, and hands the
 * raw Retrofit response back to the caller. Construction runs component injection, then loads
 * native-lib, so the external functions are bound before any method runs.
 */
package com.dortedex.net.features.payment.services

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class MelderenRepository constructor(
    private val apiService: AxisnetApiServices,
) {
    suspend fun getMeldeRenStatus(
        deviceId: String
    ): Response<ApiResponseBody> = apiService.melderenStatus(
        deviceId,
        urlMelderenStatus()
    )

    suspend fun melderenCancel(
        deviceId: String,
        token: String,
        remoteConfig: String,
    ): Response<ApiResponseBody> = apiService.melderenCancel(
        deviceId,
        token,
        remoteConfig,
        urlMelderenCancel()
    )

    suspend fun melderenOrder(
        token: String,
        deviceId: String
    ): Response<ApiResponseBody> = apiService.melderenOrder(
        token, deviceId,
        urlMelderenOrder()
    )

    /**
     * Unlike the other methods, the native string goes first in the service call, followed by
     * token, coordinates and device id, so argument order must follow the service signature.
     */
    suspend fun getPayrolocation(
        token: String,
        lat: Double,
        long: Double,
        deviceId: String
    ): Response<ApiResponseBody> = apiService.getLocationMelderen(
        urlMelderenLocation(),

        token, lat, long, deviceId,
    )

    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    external fun urlMelderenCancel(): String
    external fun urlMelderenStatus(): String
    external fun urlMelderenOrder(): String

    external fun urlMelderenLocation(): String
}
