/*
 * Carries a sort-by value and a filter type, which Gson maps from snake_case JSON keys.
 */
package app.filtersort

import com.google.gson.annotations.SerializedName

internal data class FilterSortConfigModel(
    @SerializedName("filter_sort_by")
    val filterSortBy: String,

    @SerializedName("filter_type")
    val filterType: String
)
