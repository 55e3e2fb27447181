/*
 * Reads product filter sections from remote config and orders products by the price the buyer
 * pays.
 */
package com.dortedex.net.features.productsFilter.helper

import app.core.RemoteConfigManager
import app.product.model.ProductModel
import com.dortedex.net.features.productsFilter.models.ProductFilterSection
import com.google.gson.reflect.TypeToken

/** The filter sections come from remote config; filter results are listed cheapest first. */
object ProductFilterStore {

    private const val KEY_PRODUCT_FILTER = "product_filter"

    /**
     * Parsed from config on every read. The JVM name keeps this getter's signature from clashing
     * with getProductFilter.
     */
    @get:JvmName("productFilterValue") val productFilter: List<ProductFilterSection>?
        get() = RemoteConfigManager.getObjectByType(
            KEY_PRODUCT_FILTER, object : TypeToken<List<ProductFilterSection>>() {}.type
        )

    fun getProductFilter(): List<ProductFilterSection>? = productFilter

    /**
     * Sorts by the discounted price only when isDiscount is set. A 100 item discounted to 60 sorts
     * before an 80 item, and ties keep their input order.
     */
    fun sort(products: List<ProductModel>): List<ProductModel> =
        products.sortedBy { if (it.isDiscount) it.priceDiscount else it.price }
}
