package app.model

/** The coloured note of the product-detail reply. */
data class AdditionalInformation(
    val icon: String? = null,
    val title: String? = null,
    val description: String? = null,
    val background: String? = null
)
