/*
 * Gson model of the add-coin bottom sheet: its texts, a footer call-to-action with text and link,
 * and items that may be null.
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class AddCoinBottomSheet(
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("footer_text") val footerText: String? = null,
    @SerializedName("footer_cta_text") val footerCtaText: String? = null,
    @SerializedName("footer_cta_url") val footerCtaUrl: String? = null,
    val items: List<AddCoinItem?>? = null
)
