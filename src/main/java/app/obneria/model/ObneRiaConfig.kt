/*
 * Gson-mapped settings with a background colour string, bonus information text and an optional
 * list of product id strings.
 */
package app.obneria.model

import com.google.gson.annotations.SerializedName

data class ObneRiaConfig(
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("bonus_information") val bonusInformation: String,
    @SerializedName("products_id_ribbon") val productsIdRibbon: List<String>?
) {
    override fun toString(): String =
        "FWConfig(backgroundColor=$backgroundColor, bonusInformation=$bonusInformation, productsIdRibbon=$productsIdRibbon)"
}
