/*
 * Describes the add-on answer as Gson reads it. Bundle and OTT entries come as flat item lists,
 * while single add-ons are grouped into named categories. Every list and field is nullable with a
 * null default.
 */
package response

import com.google.gson.annotations.SerializedName

/** The add-on list for one validity: bundles, single add-ons by category and OTT subscriptions. */
data class ByopAddOnResponse(
    val paketan: List<ByopAddOnItemResponse>? = null,
    @SerializedName("satuan_categories")
    val satuanCategories: List<ByopAddOnCategoryResponse>? = null,
    @SerializedName("ott_categories")
    val ottCategories: List<ByopAddOnItemResponse>? = null
)

data class ByopAddOnCategoryResponse(
    val name: String? = null,
    val products: List<ByopAddOnItemResponse>? = null
)

data class ByopAddOnItemResponse(
    val name: String? = null,
    val icon: String? = null,
    val type: String? = null,
    @SerializedName("key_product")
    val keyProduct: String? = null,
    @SerializedName("apps_included")
    val appsIncluded: List<ByopAddOnAppResponse>? = null
)

/**
 * One app that an item includes, given by its icon and name.
 */
data class ByopAddOnAppResponse(
    @SerializedName("app_icon")
    val appIcon: String? = null,
    @SerializedName("app_name")
    val appName: String? = null
)
