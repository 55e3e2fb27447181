/*
 * Names three sort fields, each paired with a lowercase string value.
 */
package com.dortedex.net.features.productsFilter.models

enum class FilterSortEnum(val value : String) {
    PRICE("price"),
    QUOTA("quota"),
    NAME("name")
}
