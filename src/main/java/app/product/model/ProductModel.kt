/*
 * Holds one product's pricing, volume, ribbon and expiry data, keeping Int prices alongside
 * preformatted text versions.
 */
package app.product.model

/**
 * Var fields feed equals and hashCode, so mutating one changes them; isShowRibbon defaults to true
 * and image to null.
 */
data class ProductModel(
    var discount: String,
    var expired: String,
    var id: String,
    var isDiscount: Boolean,
    var isMccm: Boolean,
    var locationType: String,
    var name: String,
    var price: Int,
    var priceDiscount: Int,
    var ribbon: String,
    var isShowRibbon: Boolean = true,
    var serviceId: String,
    var type: String,
    var volume: String,
    var volumeBackgroundColor: String,
    var volumeUnit: String,
    val originalPriceText: String,
    val discountedPriceText: String,
    val image: String? = null,
    val volumeWithUnit: String,
    val fullExpirationDate: String,
    val isUnlimited: Boolean,
    val denominationId: String
)
