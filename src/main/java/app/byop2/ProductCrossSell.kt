/*
 * Carries one cross-sell product as decoded by Gson, then flattens it into a ProductCrossSellModel
 * for the UI. Snake-case JSON keys are bound through SerializedName, and every field is nullable,
 * so absent or null values stay null here. mapToUiModel is where those nulls are settled before
 * display.
 */
package app.byop2

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so the class can be built with no arguments at all.
 */
data class ProductCrossSell (
    val id: String? = null,
    val code: String? = null,
    val name: String? = null,
    val desc: String? = null,
    @SerializedName("desc_disc")
    val descDisc: String? = null,
    val price: Int? = null,
    @SerializedName("price_disc")
    val priceDisc: Int? = null,
    val volume: String? = null,
    @SerializedName("volume_unit")
    val volumeUnit: String? = null,
    val expired: String? = null,
    @SerializedName("expired_unit")
    val expiredUnit: String? = null,
    val type: String? = null,
    val icon: String? = null,
    @SerializedName("is_mccm")
    val isMccm: Boolean? = null,
    @SerializedName("mccm_service_id")
    val mccmServiceId: String? = null,
    val formatted: FormattedPrices? = null,
    @SerializedName("status_product")
    val statusProduct: Boolean? = null
) {
    /**
     * Null strings become empty through orEmpty, while the integers and booleans are handed to
     * ValueConverter. Of formatted, only its volume is kept, and it is empty when either formatted
     * or its volume is null.
     */
    fun mapToUiModel(): ProductCrossSellModel = ProductCrossSellModel(
        code = code.orEmpty(),
        desc = desc.orEmpty(),
        descDisc = descDisc.orEmpty(),
        expired = expired.orEmpty(),
        expiredUnit = expiredUnit.orEmpty(),
        icon = icon.orEmpty(),
        id = id.orEmpty(),
        isMccm = ValueConverter.toNonNullBoolean(isMccm),
        mccmServiceId = mccmServiceId.orEmpty(),
        name = name.orEmpty(),
        price = ValueConverter.toNonNullInt(price),
        priceDisc = ValueConverter.toNonNullInt(priceDisc),
        type = type.orEmpty(),
        volume = volume.orEmpty(),
        volumeUnit = volumeUnit.orEmpty(),
        formattedVolume = formatted?.volume.orEmpty(),
        statusProduct = ValueConverter.toNonNullBoolean(statusProduct)
    )
}
