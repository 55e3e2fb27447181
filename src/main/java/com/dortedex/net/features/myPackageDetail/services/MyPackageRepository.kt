/*
 * Fetches quota data and runs package actions through the shared API service. Every endpoint path
 * comes from a native function in the library loaded when the repository is built. Each suspend
 * method passes the caller's msisdn and auth token, plus any package or member ids, to the
 * matching service call, along with the path. It returns the raw Retrofit response, so callers
 * check the status and the body themselves.
 */
package com.dortedex.net.features.myPackageDetail.services

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import retrofit2.Response

class MyPackageRepository(private val apiServices: AxisnetApiServices) {

    // Endpoint paths are provided by the native library.
    private external fun newQuotaUrl(): String
    external fun quotaHomePage(): String
    private external fun newQuotaBonusUrl(): String
    private external fun newQuotaInfoCityUrl(): String

    external fun stopPackageUrl(): String
    external fun quotaPlayPause(): String
    external fun quitQuotaAkrabUrl(): String
    external fun quitGalleMexMemberUrl(): String

    init {
        // Loading in init means the library is bound before any method on this instance asks a
        // native function for a path. If the library is missing, construction throws
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    /**
     * A true flag selects the same path that getMyQuota uses; false selects the one from
     * quotaHomePage.
     */
    private fun getQuotaHomePageUrl(isNewQuota: Boolean): String {
        return if (isNewQuota) newQuotaUrl() else quotaHomePage()
    }

    suspend fun getMyQuota(
        msisdn: String,
        authToken: String,
    ): Response<ApiResponseBody> {
        // This always uses the new quota path, while getMyQuotaHomePage lets the caller choose.
        return apiServices.getMyQuota(msisdn, authToken, newQuotaUrl())
    }

    suspend fun getMyQuotaBonus(
        msisdn: String,
        authToken: String,
    ): Response<ApiResponseBody> {
        return apiServices.getMyQuotaBonus(
            msisdn,
            authToken,
            newQuotaBonusUrl()
        )
    }

    suspend fun getMyQuotaHomePage(
        msisdn: String,
        authToken: String,
        isNewQuota: Boolean
    ): Response<ApiResponseBody> {
        return apiServices.getMyQuotaHomepage(
            msisdn,
            authToken,
            getQuotaHomePageUrl(isNewQuota)
        )
    }

    suspend fun getMyQuotaInfoCity(
        msisdn: String,
        authToken: String,
    ): Response<ApiResponseBody> {
        return apiServices.getMyQuotaInfoCity(
            msisdn,
            authToken,
            newQuotaInfoCityUrl()
        )
    }

    suspend fun postStopPackage(
        msisdn: String,
        authToken: String,
        packageId: String
    ): Response<ApiResponseBody> {
        // The package id goes to the service after the endpoint path.
        return apiServices.postStopPackage(msisdn, authToken, stopPackageUrl(), packageId)
    }

    suspend fun updatePlayPause(
        msisdn: String,
        authToken: String,
        packageId: String
    ): Response<ApiResponseBody> {
        return apiServices.updatePlayPause(
            msisdn,
            authToken,
            quotaPlayPause(),
            packageId
        )
    }

    suspend fun quitQuotaAkrab(
        msisdn: String,
        authToken: String,
        packageId: String
    ): Response<ApiResponseBody> {
        return apiServices.quitQuotaAkrab(msisdn, authToken, quitQuotaAkrabUrl(), packageId)
    }

    suspend fun quitGalleMexMember(
        msisdn: String,
        authToken: String,
        packageId: String,
        quitMsisdn: String
    ): Response<ApiResponseBody> {
        // quitMsisdn is a separate number from the caller's msisdn, and it is passed last, after
        // the package id.
        return apiServices.quitGalleMexMember(
            msisdn,
            authToken, quitGalleMexMemberUrl(), packageId, quitMsisdn
        )
    }
}
