/*
 * Wraps AxisnetApiServices calls for product data, taking each request's URL from a native
 * function. The native library is loaded when the repository is constructed. Each suspend method
 * builds or fetches its URL and forwards the caller's strings with it. It returns the Retrofit
 * Response without checking or changing it.
 */
package com.dortedex.net.features.products.services

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

class ProductRepository(
    private val apiServices: AxisnetApiServices
) {
    init {
        // Loads the library behind the external URL getters; without it, any call to one of them
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib")
    }

    suspend fun getBundlingPackage(
        versionName: String,
        token: String
    ): Response<ApiResponseBody> {
        return apiServices.getBundlingProduct(versionName, token, bundlingProduct())
    }

    suspend fun getHistoryBuy(
        versionName: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        return apiServices.getHistoryBuy(
            versionName,
            msisdn,
            historyBuyUrl()
        )
    }

    suspend fun getHistoryProduct(msisdn: String): Response<ApiResponseBody> {
        return apiServices.getHistoryProduct(
            msisdn,
            productHistoryUrl()
        )
    }

    suspend fun getPackageRecommended(
        versionName: String,
        location: String,
        token: String
    ): Response<ApiResponseBody> {
        // Argument order follows the service signature: token comes before the URL and
        // location comes last.
        return apiServices.getProductsRecommended(
            versionName,
            token,
            packageRecommendedUrl(),
            location
        )
    }

    suspend fun getProductBanners(
        versionName: String,
        token: String
    ): Response<ApiResponseBody> {
        // Uses the same service call as the category requests, with the banners base URL plus a
        // "/products" path.
        return apiServices.getProductCategories(
            versionName,
            token,
            "${productBannersUrl()}/products"
        )
    }

    suspend fun getProductCategories(
        token: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        return apiServices.getProductCategories(
            token, msisdn, productCategoriesUrl()
        )
    }

    suspend fun getProductFilter(
        query: String,
        versionName: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        // query is appended with nothing in between, so the caller supplies any separator or query
        // it needs.
        return apiServices.getProductFilter(
            versionName, msisdn, "${productFilterUrl()}$query"
        )
    }

    suspend fun getProductRecommended(versionName: String, token: String): Response<ApiResponseBody> {
        // Uses the same service call as getProductBanners, passing the recommended-product URL
        // unchanged.
        return apiServices.getProductCategories(
            versionName,
            token,
            recommendedProductUrl()
        )
    }

    suspend fun getProducts(
        versionName: String,
        msisdn: String,
        category: String
    ): Response<ApiResponseBody> {
        // category is inserted as-is, e.g. "data" gives "<productsUrl>?category=data".
        return apiServices.getProductCategories(
            versionName, msisdn,
            "${productsUrl()}?category=$category"
        )
    }

    /**
     * Each getter below is implemented natively in the library loaded in init and returns a URL or
     * base path.
     */
    external fun bundlingProduct(): String
    external fun historyBuyUrl(): String
    external fun productHistoryUrl(): String
    external fun packageRecommendedUrl(): String
    external fun productBannersUrl(): String
    external fun productCategoriesUrl(): String
    external fun productFilterUrl(): String
    external fun recommendedProductUrl(): String
    external fun productsUrl(): String
}
