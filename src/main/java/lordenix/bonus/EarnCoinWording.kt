/*
 * Carries optional wording text plus span text, read from the JSON key "span_text".
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class EarnCoinWording(
    val text: String? = null,
    @SerializedName("span_text")
    val spanText: String? = null
)
