/*
 * Fetches cross-sell items: native code supplies the endpoint URL, and the injected API service is
 * called with it and the caller's credentials.
 */
package com.dortedex.net.payment.repository

import com.dortedex.net.api.AxisnetApiServices
import com.dortedex.net.payment.models.CrossSellItem2
import javax.inject.Inject
import di.AppComponent
import retrofit2.Response
import app.model2.ApiResponse

class CrossSellRepository {
    init {
        AppComponent.getInstance().inject(this)
        // getCrossSellUrl is external and resolves from this library.
        System.loadLibrary("native-lib")
    }

    @Inject
    lateinit var apiService: AxisnetApiServices

    suspend fun getCrossSell(msisdn: String, token: String, operator: String): Response<ApiResponse<List<CrossSellItem2>>> {
        val uri = getCrossSellUrl()
        return apiService.getCrossSell(uri, token, msisdn, operator)
    }

    external fun getCrossSellUrl(): String
}
