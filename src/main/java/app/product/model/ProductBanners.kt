/*
 * Groups a titled, subtitled list of ProductBanner values.
 */
package app.product.model

data class ProductBanners(
    val title: String,
    val subtitle: String,
    val banners: List<ProductBanner>
) {
    /**
     * Nested banners print through their own toString.
     */
    override fun toString(): String {
        return "ProductBannersModel(title=$title, subtitle=$subtitle, banners=$banners)"
    }
}
