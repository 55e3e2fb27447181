/*
 * Names the two sort directions, each paired with a short string code.
 */
package com.dortedex.net.features.productsFilter.models

enum class FilterSortTypeEnum(val value : String) {
    ASCENDING("asc"),
    DESCENDING("desc")
}
