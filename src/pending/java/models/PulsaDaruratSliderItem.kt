package models

/** One row of a Pulsa Darurat info slide: an icon and its text. */
data class PulsaDaruratSliderItem(
    val image: String? = null,
    val detail: String? = null
)
