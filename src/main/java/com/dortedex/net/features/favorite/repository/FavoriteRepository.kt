/*
 * Wraps the three favourite-package endpoints of the API service. Each suspend call gets its
 * endpoint path from a native function, passes it to the service with the version code and auth
 * token, and returns the raw Retrofit response without checking it. The native library is loaded
 * when the instance is built, so those functions can be called from then on.
 */
package com.dortedex.net.features.favorite.repository

import network.ApiResponseBody
import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response

class FavoriteRepository (private val apiService: AxisnetApiServices) {

    init {
        // If this library is not loaded, the first call to any external function below fails at
        // runtime with UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    suspend fun getFavoritePackages(versionCode: String, authToken: String): Response<ApiResponseBody> {
        val endPointUrl = `getFavoritePackagesUrl`()
        return apiService.getPackageFavorites(versionCode, authToken, endPointUrl)
    }

    suspend fun addFavoritePackage(
        versionCode: String,
        authToken: String,
        packageId: String
    ): Response<ApiResponseBody> {
        val endPointUrl = `addFavoritePackageUrl`()
        // The service takes authToken before versionCode here, which is the reverse of the order
        // used in getFavoritePackages.
        return apiService.addFavoritePackage(authToken, versionCode, packageId, endPointUrl)
    }

    suspend fun deleteFavoritePackage(versionCode: String, authToken: String, packageId: String): Response<ApiResponseBody> {
        // The id is appended with no separator, so any slash before it must already be in the
        // native string.
        val endPointUrl = `deleteFavoritePackageUrl`() + packageId
        return apiService.deleteFavoritePackage(authToken, versionCode, endPointUrl)
    }

    external fun `getFavoritePackagesUrl`(): String

    external fun `addFavoritePackageUrl`(): String

    external fun `deleteFavoritePackageUrl`(): String
}
