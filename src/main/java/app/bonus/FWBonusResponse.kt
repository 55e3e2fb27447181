/*
 * Gson shape of one bonus entry, filled from snake_case JSON keys; every field is nullable with a
 * null default.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

/**
 * The formatted field has no SerializedName, so it binds to the JSON key "formatted".
 */
data class FWBonusResponse(
    @SerializedName("bonus_id")
    val bonusId: String? = null,

    @SerializedName("product_id")
    val productId: String? = null,

    @SerializedName("product_name")
    val productName: String? = null,

    @SerializedName("product_validity")
    val productValidity: String? = null,

    @SerializedName("initial_stock")
    val initialStock: Int? = null,

    @SerializedName("remaining_stock")
    val remainingStock: Int? = null,

    @SerializedName("is_locked")
    val isLocked: Boolean? = null,

    @SerializedName("is_out_of_stock")
    val isOutOfStock: Boolean? = null,

    val formatted: BonusFormatted? = null
)
