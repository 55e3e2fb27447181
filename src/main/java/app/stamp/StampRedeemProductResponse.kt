/*
 * Product part of a redeem bonus response; Gson fills the snake_case JSON keys into nullable
 * strings.
 */
package app.stamp

import com.google.gson.annotations.SerializedName

data class StampRedeemProductResponse(
    @SerializedName("stamp_id") val stampId: String? = null,
    @SerializedName("bonus_id") val bonusId: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("product_type") val productType: String? = null
)
