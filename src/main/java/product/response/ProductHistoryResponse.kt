/*
 * Describes one product history entry as Gson reads it, mapping snake_case keys such as product_id
 * and is_unlimited to camelCase fields.
 */
package product.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers must handle a missing volume, expiry or
 * isUnlimited.
 */
data class ProductHistoryResponse(
    @SerializedName("product_id")
    val productId: String? = null,
    val name: String?= null,
    @SerializedName("expiry")
    val expiry: String? = null,
    val volume: String? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    @SerializedName("volume_background_color")
    val volumeBackgroundColor: String? = null,
    @SerializedName("offer_location")
    val offerLocation: String? = null,
    val type: String? = null,
    @SerializedName("is_unlimited")
    val isUnlimited: Boolean? = null,
)
