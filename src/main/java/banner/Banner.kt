package banner

/** A promo banner of the home page: its picture, text, and the page or package it opens. */
data class Banner(
    val title: String = "",
    val content: String = "",
    val image: String = "",
    val url: String = "",
    val service_id: String = "",
    val detail_package: Boolean = false
)
