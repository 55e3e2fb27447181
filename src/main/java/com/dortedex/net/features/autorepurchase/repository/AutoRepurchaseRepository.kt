/*
 * Issues the auto-repurchase status, list and stop requests through the injected API service, each
 * suspending until the raw Response arrives. Every endpoint string comes from a native method, so
 * native-lib must be loaded before any request runs.
 */
package com.dortedex.net.features.autorepurchase.repository

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import di.AppComponent
import retrofit2.Response

class AutoRepurchaseRepository(
    private val apiService: AxisnetApiServices
) {
    /**
     * Component injection runs first, then native-lib loads; the external URL methods below would
     * throw UnsatisfiedLinkError if called without the library loaded.
     */
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }

    external fun autoRepurchaseRemoveUrl(): String

    external fun autoRepurchaseListUrl(): String

    external fun autoRepurchaseStatusUrl(): String

    suspend fun getAutoRepurchase(
        msisdn: String,
        refID: String,
        xCaps: String,
    ): Response<ApiResponseBody> = apiService
        .getRepurchase(
            msisdn,
            autoRepurchaseStatusUrl(),
            refID,
            xCaps
        )

    suspend fun getAutoRepurchaseList(
        refID: String,
        xCaps: String,
    ): Response<ApiResponseBody> = apiService
        .getAutoRepurchaseList(
            refID,
            xCaps,
            autoRepurchaseListUrl()
        )

    /**
     * The service takes xCaps before refID here, while getRepurchase takes refID first, so
     * arguments must follow each service signature.
     */
    suspend fun stopAutoRepurchase(
        msisdn: String,
        refID: String,
        xCaps: String,
    ): Response<ApiResponseBody> = apiService
        .stopAutoRepurchase(
            msisdn,
            xCaps,
            refID,
            autoRepurchaseRemoveUrl()
        )
}
