/*
 * Holds one product's pricing, status flags, remaining amounts and display strings as immutable
 * values, with preformatted values grouped in a nested ProductFormattedModel.
 */
package app.balance

/**
 * Every property has a default of zero, false, an empty string or a new ProductFormattedModel, so
 * an instance can be built with no arguments.
 */
data class ProductModel(
	val priceDiscount: Int = 0,
	val isMccm: Boolean = false,
	val isLimitedPromo: Boolean = false,
	val isUnlimited: Boolean = false,
	val isDiscount: Boolean = false,
	val canGift: Boolean = false,
	val productParent: String = "",
	val serviceId: String = "",
	val volumeUnit: String = "",
	val canBuy: Boolean = false,
	val remainingPercent: Int = 0,
	val remaining: Int = 0,
	val formatted: ProductFormattedModel = ProductFormattedModel(),
	val icon: String = "",
	val ribbon: String = "",
	val description: String = "",
	val discount: String = "",
	val type: String = "",
	val volume: String = "",
	val endpoint: String = "",
	val expired: String = "",
	val price: Int = 0,
	val name: String = "",
	val id: String = "",
	val status: String = "",
	val location: String = ""
)
