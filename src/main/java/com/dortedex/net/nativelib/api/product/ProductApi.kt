/*
 * Declares three getters, each of which returns a Byop URL string.
 */
package com.dortedex.net.nativelib.api.product

interface ProductApi {
    fun getByopPredefinedUrl(): String
    fun getByopMainQuotaUrl(): String
    fun getByopAddOnUrl(): String
}
