/*
 * Optional configuration read from JSON; each SerializedName binds a snake_case key to its
 * property, and absent keys leave the property null.
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class LordenixConfig(
    @SerializedName("info_url") val infoUrl: String? = null,
    @SerializedName("add_coin_bottom_sheet") val addCoinBottomSheet: AddCoinBottomSheet? = null,
    @SerializedName("earn_coin_wording") val earnCoinWording: EarnCoinWording? = null,
    @SerializedName("share_product_link_format") val shareProductLinkFormat: String? = null
)
