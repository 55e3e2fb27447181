/*
 * Holds a product record read from JSON, with Gson mapping the snake_case keys, and turns it into
 * the non-null SummaryProductModel. Nullable fields are resolved through orEmpty or
 * ValueConverter. The display name and price fall back to text built from the raw fields when the
 * formatted block leaves them blank.
 */
package app.byop2

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.helper.Utils
import com.google.gson.annotations.SerializedName

data class SummaryProduct(
    val id: String? = null,

    @SerializedName("volume_unit")
    val volumeUnit: String? = null,

    val volume: Double? = null,

    val name: String? = null,

    val price: Int? = null,

    @SerializedName("price_disc")
    val priceDisc: Int? = null,

    val type: String? = null,

    val formatted: FormattedSummaryProduct? = null,

    @SerializedName("status_product")
    val statusProduct: Boolean? = null

) {
    /**
     * A null formatted block counts as blank here. For example, name "Daily", volume 2.5 and unit
     * "GB" yield "Kuota Daily - 2.5GB", and a null volume yields "Kuota Daily - GB". The fallback
     * price formats priceDisc, not price.
     */
    fun mapToUiModel(): SummaryProductModel = SummaryProductModel(
        id = id.orEmpty(),
        type = type.orEmpty(),
        name = name.orEmpty(),
        price = ValueConverter.toInt(price),
        priceDisc = ValueConverter.toInt(priceDisc),
        volume = ValueConverter.toDouble(volume),
        volumeUnit = volumeUnit.orEmpty(),
        // Falls back to a name built from the raw fields when no formatted name is given
        formattedName = if (formatted?.name.orEmpty().isBlank()) "Kuota ${name.orEmpty()} - ${volume ?: ""}${volumeUnit.orEmpty()}" else formatted?.name.orEmpty(),
        formattedPrice = if (formatted?.discountedPrice.orEmpty().isBlank()) Utils.formatRupiahPrefixed(
            "${ValueConverter.toInt(priceDisc)}"
        ) else formatted?.discountedPrice.orEmpty(),
        statusProduct = ValueConverter.toBoolean(statusProduct)
    )
}
