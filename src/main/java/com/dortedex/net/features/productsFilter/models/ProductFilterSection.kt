/*
 * Every property has a default, so Kotlin provides a no-argument constructor and Gson leaves
 * absent keys at these defaults.
 */
package com.dortedex.net.features.productsFilter.models

import com.google.gson.annotations.SerializedName

data class ProductFilterSection(
    val type: String = "",
    @SerializedName("filter_query")
    val filterQuery: List<ProductFilterQuery> = emptyList()
)

data class ProductFilterQuery(
    val name: String = "",
    val query: String = "",
    @SerializedName("is_selected")
    val isSelected: Boolean = false
)
