/*
 * Fetches BYOP categories and per-category bundles through the API service, using endpoint URLs
 * supplied by native functions.
 */
package com.dortedex.net.features.byop.recommendation.services

import network.ApiResponseBody
import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response

class ByopRecommendationRepository constructor(
    private val apiServices: AxisnetApiServices
) {
    init {
        // The endpoint URLs come from the native library.
        System.loadLibrary("native-lib")
    }

    external fun byopCategoriesUrl(): String

    external fun byopRecommendationUrl(): String

    /**
     * The token goes to the xAppVersion parameter and the secret to authorization, unchanged.
     */
    suspend fun getByopCategories(
        token: String,
        secret: String
    ): Response<ApiResponseBody> = apiServices.getByopCategories(
        xAppVersion = token,
        authorization = secret,
        url = byopCategoriesUrl()
    )

    /**
     * The category is appended as one path segment, so "gaming" requests the recommendation URL
     * followed by "/gaming".
     */
    suspend fun getByopBundleByCategories(
        token: String,
        secret: String,
        category: String,
    ): Response<ApiResponseBody> = apiServices.getByopBundleByCategories(
        xAppVersion = token,
        authorization = secret,
        url = byopRecommendationUrl() + "/$category"
    )
}
