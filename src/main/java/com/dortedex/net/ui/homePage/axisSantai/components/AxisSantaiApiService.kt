/*
 * Fetches the Axis Santai feed. The constructor fills apiService through dependency injection and
 * loads native-lib, whose urlAxisSantai supplies the endpoint sent with each request.
 */
package com.dortedex.net.ui.homePage.axisSantai.components

import com.dortedex.net.api.AxisnetApiServices

import di.Injector

import io.reactivex.Single

import javax.inject.Inject

import network.ApiResponseBody as BaseApiResponse

class AxisSantaiApiService {

    @Inject
    lateinit var apiService: AxisnetApiServices

    init {
        Injector.getComponent().inject(this)
        System.loadLibrary("native-lib")
    }

    // Provided by native-lib.
    external fun urlAxisSantai(): String

    fun fetchAxisSantai(token: String, versionName: String): Single<BaseApiResponse> {
        // axisSantai takes the version first and the token second, the reverse of this method's
        // parameter order.
        return apiService.axisSantai(versionName, token, urlAxisSantai())
    }
}
