package byopmodels

/** One quota line of a build-your-own package: the main quota, an add-on or an upsell. */
data class PackageItem2(
    val name: String = "",
    val price: Int = 0,
    val priceDisc: Int = 0,
    val serviceId: String = "",
    val serviceType: String = "",
    val volume: String = "",
    val offer_id: String = "",
    val desc: String = "",
    val nbos_offer_id: String = "",
    val is_mccm: Boolean = false,
    val is_recommended: Boolean = false
)
