/*
 * Describes one product entry as Gson reads it, with snake_case keys mapped through
 * SerializedName. All fields are nullable with null defaults, so readers must supply their own
 * fallbacks. price and price_discount are integers, whereas discount and volume are text.
 */
package product.model

import com.google.gson.annotations.SerializedName
import product.response.ProductFormattedResponse

data class Product(
    val id: String? = null,
    val name: String? = null,
    val discount: String? = null,
    val expired: String? = null,
    @SerializedName("is_discount")
    val isDiscount: Boolean? = null,
    @SerializedName("is_mccm")
    val isMccm: Boolean? = null,
    @SerializedName("location_type")
    val locationType: String? = null,
    val price: Int? = null,
    @SerializedName("price_discount")
    val priceDiscount: Int? = null,
    val ribbon: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    val type: String? = null,
    val volume: String? = null,
    @SerializedName("volume_background_color")
    val volumeBackgroundColor: String? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    val formatted: ProductFormattedResponse? = null,
    @SerializedName("is_unlimited")
    val isUnlimited: Boolean? = null,
    @SerializedName("denomination_id")
    val denominationId: String? = null,
)
