/*
 * Fetches the bonus list, fetches the local quota for one bonus id, and claims a bonus, each
 * through the injected API service. Every endpoint URL comes from a native function. The init
 * block injects the service and loads the native library, so the URL functions and calls work only
 * after construction.
 */
package com.dortedex.net.features.bonus.repository

import com.dortedex.net.api.AxisnetApiServices
import javax.inject.Inject
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import di.AppComponent
import retrofit2.Response
import network.ApiResponseBody

class BonusesRepository {

    @Inject
    lateinit var apiServices: AxisnetApiServices

    init {
        AppComponent.getAppComponent().inject(this)
        System.loadLibrary("native-lib")
    }

    suspend fun getBonuses(authorizationToken: String, msisdn: String): Response<ApiResponseBody> =
        apiServices.getBonuses(authorizationToken, msisdn, bonusesUrl())

    suspend fun getLocalQuota(
        authorizationToken: String,
        msisdn: String,
        id: String
    ): Response<ApiResponseBody> {
        // The id is added after a slash as the last path segment: id "42" gives the native base
        // URL followed by "/42".
        val url = "${bonusLocalQuotaUrl()}/$id"
        return apiServices.getBonusesLocalQuota(authorizationToken, msisdn, url)
    }

    suspend fun claimBonus(appVersion: String, token: String, request: ClaimBonusRequest): Response<ApiResponseBody> =
        apiServices.claimBonus(appVersion, token, request, claimBonusUrl())

    // Endpoint URLs are provided by the native library
    private external fun bonusesUrl(): String

    external fun bonusLocalQuotaUrl(): String

    external fun claimBonusUrl(): String

}
