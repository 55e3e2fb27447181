package app.product.model

/**
 * bgImageWithDefault is declared in the body, so equals, hashCode, toString and copy arguments
 * ignore it.
 */
data class ProductBundling(
    val products: List<ProductModel> = listOf(),
    val image: String = "",
    val bgColor: String = "") {

    // Falls back to a light grey when no background colour is given
    val bgImageWithDefault: String = if (bgColor.isNotEmpty()) bgColor else "#F6F6F6"

    override fun toString(): String {
        return "ProductBundlingModel(products=$products, image=$image, bgColor=$bgColor)"
    }
}
