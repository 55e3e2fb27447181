package app.model

import com.google.gson.annotations.SerializedName

/** One benefit of a product in the product-detail reply, with the icons of the apps it covers. */
data class Benefit2(
    val name: String? = null,
    val icon: String? = null,
    val volume: String? = null,
    @SerializedName("volume_unit") val volumeUnit: String? = null,
    val icons: List<Icon>? = null
) {
    data class Icon(val url: String? = null)
}
