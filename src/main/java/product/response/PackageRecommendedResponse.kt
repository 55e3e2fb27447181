/*
 * Holds the recommended-package answer as Gson reads it: a list of categories, each holding a list
 * of packages. Every field is nullable with a null default, so any key the JSON leaves out stays
 * null.
 */
package product.response

import com.google.gson.annotations.SerializedName

data class PackageRecommendedResponse(
    val categories: List<PackageCategoryResponse>? = null,
)

data class PackageCategoryResponse(
    val type: String? = null,
    val name: String? = null,
    val desc: String? = null,
    val packages: List<PackageProductResponse>? = null,
)

/**
 * Fields whose JSON key differs from the property name carry SerializedName. The price and
 * priceDisc fields are whole numbers, and formatted is a nested object.
 */
data class PackageProductResponse(
    val id: String? = null,
    val name: String? = null,
    val discount: String? = null,
    val expired: String? = null,
    @SerializedName("is_discount")
    val isDiscount: Boolean? = null,
    @SerializedName("is_mccm")
    val isMccm: Boolean? = null,
    val location: String? = null,
    val price: Int? = null,
    @SerializedName("price_disc")
    val priceDisc: Int? = null,
    val ribbon: String? = null,
    @SerializedName("mccm_service_id")
    val mccmServiceId: String? = null,
    val type: String? = null,
    val volume: String? = null,
    @SerializedName("volume_background_color")
    val volumeBackgroundColor: String? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    val formatted: ProductFormattedResponse? = null,
    @SerializedName("is_unlimited")
    val isUnlimited: Boolean? = null,
)
