/*
 * Mutable holder pairing a title and background image with a list of ProductsRecommendedModel
 * categories.
 */
package app.product.model

data class ProductDataRecommended(var title: String, var backgroundImage: String, var categories: List<ProductsRecommendedModel>) {
    /**
     * Prints as ProductDataRecommendedModel.
     */
    override fun toString(): String {
        return "ProductDataRecommendedModel(title=$title, backgroundImage=$backgroundImage, categories=$categories)"
    }
}
