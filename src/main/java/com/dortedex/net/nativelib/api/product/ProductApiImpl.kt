/*
 * Loads native-lib on construction and exposes three native URL getters, for the Byop predefined,
 * main quota and add-on endpoints, through ProductApi. Each public method returns its private
 * external counterpart unchanged.
 */
package com.dortedex.net.nativelib.api.product

import com.dortedex.net.nativelib.api.product.ProductApi

class ProductApiImpl: ProductApi {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun getByopPredefinedApiUrl(): String
    private external fun getByopMainQuotaApiUrl(): String
    private external fun getByopAddOnApiUrl(): String

    override fun getByopPredefinedUrl(): String {
        return getByopPredefinedApiUrl()
    }

    override fun getByopMainQuotaUrl(): String {
        return getByopMainQuotaApiUrl()
    }

    override fun getByopAddOnUrl(): String {
        return getByopAddOnApiUrl()
    }


}
