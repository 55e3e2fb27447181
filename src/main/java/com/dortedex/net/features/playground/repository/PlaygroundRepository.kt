/*
 * Requests the playground bonus count through the injected API service. The init block injects
 * apiServices and loads native-lib, and both must be done before bonusCounter runs, because the
 * endpoint URL comes from the native getPlaygroundBonusCountUrl.
 */
package com.dortedex.net.features.playground.repository

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import retrofit2.Response
import di.AppComponent
import javax.inject.Inject

class PlaygroundRepository {
    @Inject
    lateinit var apiServices: AxisnetApiServices

    suspend fun bonusCounter(appVersion:String?, appToken: String?): Response<ApiResponseBody> {
        // A null version or token is sent as an empty string.
        return apiServices.getPlaygroundBonusCount(appVersion.orEmpty(), appToken.orEmpty(), getPlaygroundBonusCountUrl())
    }
    external fun getPlaygroundBonusCountUrl(): String

    init {
        AppComponent.instance().inject(this)
        System.loadLibrary("native-lib")
    }
}
