/*
 * Immutable value holding one banner's title, image, link target and terms key.
 */
package app.product.model

data class ProductBanner(
    val id: String,
    val title: String,
    val image: String,
    val linkType: String,
    val redirectionLink: String,
    val tncKey: String
) {
    /**
     * Prints under the label ProductBannerModel, not the class name.
     */
    override fun toString(): String {
        return "ProductBannerModel(id=$id, title=$title, image=$image, linkType=$linkType, redirectionLink=$redirectionLink, tncKey=$tncKey)"
    }
}
