/*
 * Display data of a product page: header, status, points as a number and as text, the card and the
 * button text.
 */
package app.lordenix

data class PdpUiModel(
    val id: String,
    val imageHeader: String,
    val status: String,
    val pointInt: Int,
    val formattedPoint: String,
    val card: CardUiModel,
    val buttonText: String
)
