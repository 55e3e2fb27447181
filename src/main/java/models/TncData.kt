package models

/** A promo's terms as the terms slider shows them: an intro text (HTML), a picture and the points. */
data class TncData(
    val description: String = "",
    val imageTnc: String = "",
    val listTnc: List<TncItem2>? = null
)
