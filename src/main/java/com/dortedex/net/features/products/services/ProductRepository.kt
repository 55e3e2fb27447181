package com.dortedex.net.features.products.services

import com.dortedex.net.api.AxisnetApiServices
import retrofit2.Response
import network.ApiResponseBody

class ProductRepository(
    private val apiServices: AxisnetApiServices
) {
    /**
     * The external URL functions below throw UnsatisfiedLinkError unless native-lib is loaded
     * first. Loading fails, and construction throws, if the library is absent.
     */
    init {
        System.loadLibrary("native-lib")
    }

    suspend fun getBundlingPackage(
        token: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        return apiServices.getBundlingProduct(token, msisdn, bundlingProduct())
    }

    suspend fun getHistoryBuy(
        token: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        return apiServices.getHistoryBuy(
            token,
            msisdn,
            historyBuyUrl()
        )
    }

    suspend fun getHistoryProduct(token: String): Response<ApiResponseBody> {
        return apiServices.getHistoryProduct(
            token,
            productHistoryUrl()
        )
    }

    suspend fun getPackageRecommended(
        token: String,
        msisdn: String,
        recommendedType: String
    ): Response<ApiResponseBody> {
        // Argument order follows the service signature: recommendedType comes before the URL and
        // msisdn comes last.
        return apiServices.getProductsRecommended(
            token,
            recommendedType,
            packageRecommendedUrl(),
            msisdn
        )
    }

    suspend fun getProductBanners(
        token: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        // Banners share the categories call, with "/products" appended to the native base path.
        return apiServices.getProductCategories(
            token,
            msisdn,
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
        url: String,
        token: String,
        msisdn: String
    ): Response<ApiResponseBody> {
        // url is appended with nothing in between, so the caller supplies any separator or query
        // it needs.
        return apiServices.getProductFilter(
            token, msisdn, "${productFilterUrl()}$url"
        )
    }

    /**
     * Uses the categories endpoint, with only the URL differing.
     */
    suspend fun getProductRecommended(token: String, msisdn: String): Response<ApiResponseBody> {
        return apiServices.getProductCategories(
            token,
            msisdn,
            recommendedProductUrl()
        )
    }

    suspend fun getProducts(
        token: String,
        msisdn: String,
        name: String
    ): Response<ApiResponseBody> {
        // name is inserted as-is, e.g. "data" gives "<productsUrl>?category=data".
        return apiServices.getProductCategories(
            token, msisdn,
            "${productsUrl()}?category=$name"
        )
    }

    /**
     * Implemented in native-lib. Each result is passed as the request URL argument in the calls
     * above.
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
