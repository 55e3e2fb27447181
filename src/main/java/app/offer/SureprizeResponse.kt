package app.offer

import com.google.gson.annotations.SerializedName

data class SureprizeResponse(
    @SerializedName("AXLT")
    val axlt: List<AxltItem>? = null,
    @SerializedName("BOOST")
    val boost: List<Boost>? = null,
    @SerializedName("LEVEL")
    val level: List<Level>? = null,
    val remaining: Long? = 0,
    val validAO: Boolean? = null,
    @SerializedName("aditional_bonus")
    val additionalBonus: List<AdditionalBonus>? = null
)
