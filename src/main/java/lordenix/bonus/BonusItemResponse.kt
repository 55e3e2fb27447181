/*
 * Describes one parsed bonus entry; every field is nullable with a null default, so keys missing
 * from the JSON leave nulls.
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class BonusItemResponse(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val type: String? = null,
    val image: String? = null,
    @SerializedName("is_new") val isNew: Boolean? = null,
    val status: String? = null,
    val point: Int? = null,
    val products: List<BonusProductResponse>? = null,
    val product: BonusProductResponse? = null,
    val formatted: BonusFormattedResponse? = null
)
