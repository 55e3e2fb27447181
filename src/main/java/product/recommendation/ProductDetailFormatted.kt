package product.recommendation

/** The display form of a bundle quota. */
data class ProductDetailFormatted(var name: String? = null)
