/*
 * Holds a response read from JSON, with every field nullable; the two snake_case keys are mapped
 * by SerializedName.
 */
package app.lordenix

import com.google.gson.annotations.SerializedName

data class LordenixPDPResponse(
    val id: String? = null,
    @SerializedName("image_header")
    val imageHeader: String? = null,
    val status: String? = null,
    val point: Int? = null,
    val formatted: FormattedResponse? = null,
    val card: CardResponse? = null,
    @SerializedName("button_text")
    val buttonText: String? = null
)
