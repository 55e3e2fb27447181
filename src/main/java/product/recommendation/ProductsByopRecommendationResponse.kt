/*
 * Models one recommended product as read from JSON: its name, validity, icons, ribbons, bonus
 * information and product details, with prices carried by the nested formatted object.
 */
package product.recommendation

import byop.response.IconNameResponse
import byop.response.RibbonResponse
import com.google.gson.annotations.SerializedName

/**
 * The list properties informationBonus and productDetails default to empty lists, while ribbons
 * defaults to null. All three types stay nullable, so readers should still check for null.
 */
data class ProductsByopRecommendationResponse (
        var formatted: ProductRecommendationFormatted? = null,
        @SerializedName("information_bonus")
        var informationBonus: List<IconNameResponse>? = emptyList(),
        var name: String? = null,
        @SerializedName("product_details")
        var productDetails: List<ProductDetail>? = emptyList(),
        var validity: String? = null,
        @SerializedName("validity_name")
        var validityName: String? = null,
        @SerializedName("left_icon")
        var leftIcon: String? = null,
        @SerializedName("right_icon")
        var rightIcon: String? = null,
        var ribbons: List<RibbonResponse>? = null,
        @SerializedName("ribbon_url")
        var ribbonUrl: String? = null
)
