package com.dortedex.net.ui.homePage.sureprize.components

import com.dortedex.net.api.AxisnetApiServices
import di.AppComponent
import javax.inject.Inject
import network.ApiResponseBody
import retrofit2.Response

class SurepriseApiService {

    init {
        // Injection runs first so that api is set before loadOfferMccm can use it.
        AppComponent.getInstance().inject(this)
        // The native library must be loaded before offerMccm() is first called.
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var api: AxisnetApiServices

    suspend fun loadOfferMccm(token: String, id: String): Response<ApiResponseBody> {
        return api.getOfferMccm(token, id, offerMccm())
    }

    // Implemented in native-lib
    external fun offerMccm(): String
}
