/*
 * Wraps two MeldeRen network calls around the injected AxisnetApiServices, passing each one an
 * endpoint URL that comes from the native library. The constructor injects dependencies and loads
 * that library, so both calls rely on it having finished first.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen

import com.dortedex.net.api.AxisnetApiServices

import io.reactivex.Single

import javax.inject.Inject

import di.AppComponent

import network.ApiResponseBody

class MeldeRenApiService {
    @Inject
    lateinit var apiService: AxisnetApiServices

    init {
        AppComponent.getInstance().inject(this)
        // This must run before urlMeldeRenLocation or urlMeldeRenCancel is called, or those
        // external functions cannot be linked.
        System.loadLibrary("native-lib")
    }


    fun searchLocation(
        token: String,
        latitude: Double,
        longitude: Double,
        search: String
    ): Single<ApiResponseBody> {
        return apiService.getLocationMeldeRen(
            urlMeldeRenLocation(),
            token,
            latitude,
            longitude,
            search
        )
    }

    fun cancelMeldeRen(
        token: String,
        content: String,
        orderId: String
    ): Single<ApiResponseBody> {
        // Here the URL goes last, unlike getLocationMeldeRen where it comes first.
        return apiService.meldeRenCancel(
            token,
            content,
            orderId,
            urlMeldeRenCancel()
        )
    }

    private external fun urlMeldeRenLocation(): String
    private external fun urlMeldeRenCancel(): String
}
