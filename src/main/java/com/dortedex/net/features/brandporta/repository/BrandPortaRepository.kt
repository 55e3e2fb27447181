/*
 * Wraps three suspend API calls that return the raw Retrofit response without checking it. Each
 * call looks up its endpoint through an external function just before the request and passes that
 * URL, along with the version and token, to apiService. The native library is loaded in init, so
 * those external functions can be used once an instance exists.
 */
package com.dortedex.net.features.brandporta.repository

import com.dortedex.net.api.AxisnetApiServices
import network.ApiResponseBody
import retrofit2.Response

class BrandPortaRepository constructor(
    private val apiService: AxisnetApiServices
) {
    /**
     * The init block runs before any member of the instance can be called. If the library fails to
     * load, construction throws.
     */
    init {
        // The endpoint URLs come from the native library
        System.loadLibrary("native-lib")
    }

    /**
     * This is public because BrandPortaUseCase also returns the URL directly without making a
     * request.
     */
    external fun getBrandPortaLandingDataListUrl(): String

    suspend fun getBrandPortaLandingDataList(
        appVersion: String,
        appToken: String,
        catalogue: String
    ): Response<ApiResponseBody> {
        // The URL is passed third, between the token and the catalogue, in the order the service
        // method takes its arguments.
        return apiService.getBrandPortaLandingDataList(
            appVersion,
            appToken,
            getBrandPortaLandingDataListUrl(),
            catalogue
        )
    }

    external fun getMigrateToXlStatusUrl(): String

    suspend fun getMigrateToXlStatus(
        appVersion: String,
        appToken: String,
    ): Response<ApiResponseBody> {
        return apiService.getMigrateToXlStatus(
            appVersion,
            appToken,
            getMigrateToXlStatusUrl()
        )
    }

    external fun migrateToXlUrl(): String

    suspend fun migrateToXl(
        appVersion: String,
        appToken: String,
    ): Response<ApiResponseBody> {
        return apiService.migrateToXl(
            appVersion,
            appToken,
            migrateToXlUrl()
        )
    }
}
