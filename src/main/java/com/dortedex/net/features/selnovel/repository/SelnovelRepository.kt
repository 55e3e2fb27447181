/*
 * Fetches Selnovel data through the injected API service, passing a value returned by a native
 * function as the third argument.
 */
package com.dortedex.net.features.selnovel.repository

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class SelnovelRepository {

    @Inject
    lateinit var apiServices: AxisnetApiServices

    external fun urlAxisSantai(): String

    /**
     * Injection and native library loading both run at construction, before any getSelnovel call
     * needs them.
     */
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    suspend fun getSelnovel(trxId: String, url: String): Response<ApiResponseBody> {
        return apiServices.getSelnovel(url, trxId, urlAxisSantai())
    }

}
