package com.dortedex.net.features.favorite.repository

import network.ApiResponseBody
import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response

class FavoriteRepository (private val apiService: AxisnetApiServices) {

    /**
     * The native library must be loaded before any external URL getter below is called, or the
     * call fails with UnsatisfiedLinkError.
     */
    init {
        System.loadLibrary("native-lib")
    }

    suspend fun getFavoritePackages(apiKey: String, authorization: String): Response<ApiResponseBody> {
        val endPointUrl = `getFavoritePackagesUrl`()
        return apiService.getPackageFavorites(apiKey, authorization, endPointUrl)
    }

    suspend fun addFavoritePackage(
        apiKey: String,
        authorization: String,
        packageId: String
    ): Response<ApiResponseBody> {
        val endPointUrl = `addFavoritePackageUrl`()
        // The service takes authorization before apiKey here, which is the reverse of the order
        // used in getFavoritePackages.
        return apiService.addFavoritePackage(authorization, apiKey, packageId, endPointUrl)
    }

    suspend fun deleteFavoritePackage(apiKey: String, authorization: String, packageId: String): Response<ApiResponseBody> {
        // packageId is appended as-is, with no separator or encoding.
        val endPointUrl = `deleteFavoritePackageUrl`() + packageId
        return apiService.deleteFavoritePackage(authorization, apiKey, endPointUrl)
    }

    external fun `getFavoritePackagesUrl`(): String

    external fun `addFavoritePackageUrl`(): String

    external fun `deleteFavoritePackageUrl`(): String
}
