/*
 * Models a reward response that Gson reads from JSON: item and level lists, a remaining count, a
 * validity flag and optional extra bonuses.
 */
package app.offer

import com.google.gson.annotations.SerializedName

/**
 * remaining and validAO have no annotation, so they bind to JSON keys spelled exactly as the
 * property names.
 */
data class SureprizeResponse(
    @SerializedName("AXLT")
    val AXLT: List<AxltItem> = emptyList(),
    @SerializedName("BOOST")
    val BOOST: List<BoostItem> = emptyList(),
    @SerializedName("LEVEL")
    val LEVEL: List<SureprizeLevel> = emptyList(),
    val remaining: Long = 0,
    val validAO: Boolean? = null,
    @SerializedName("aditional_bonus")
    val additionalBonus: List<AdditionalBonus>? = null
)
