/*
 * Holds a product entry read by Gson with every field nullable, and turns it into a
 * ProductPrisaRaModel for the UI layer.
 */
package app.prisara

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.prisaRa.models.ProductPrisaRaModel
import com.google.gson.annotations.SerializedName

data class ProductPrisaRa(
    val id: String? = "",
    val volume: String? = "",
    val expired: String? = "",
    @SerializedName("offering_name") val offeringName: String? = "",
    val price: Int? = 0,
    val type: String? = ""
) {
    /**
     * Each null string becomes empty through orEmpty, while price goes through
     * ValueConverter.convert; for example, a null volume yields an empty volume.
     */
    fun mapToUiModel(): ProductPrisaRaModel = ProductPrisaRaModel(
        id = id.orEmpty(),
        volume = volume.orEmpty(),
        expired = expired.orEmpty(),
        offeringName = offeringName.orEmpty(),
        price = ValueConverter.convert(price),
        // A missing type falls back to "convert"
        type = type ?: "convert"
    )
}
