package models

/** A promo banner as the promo views show it: an image alone, or an image with title, subtitle and prices. */
data class BannerModel(
    val id: String? = null,
    val key: String? = null,
    val image: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val price: String? = null,
    val priceDisc: String? = null,
    val serviceId: String? = null,
    val isImageOnly: Boolean = true,
    private val mccm: Boolean = false
) {
    val isHaveDiscount: Boolean get() = !priceDisc.isNullOrBlank()

    fun isMccm() = mccm
}
