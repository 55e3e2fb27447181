/*
 * Maps the product menu response into its model, turning a null title into an empty string and
 * each menu category into a ProductMenuCategoryModel with empty-string fallbacks for key, name and
 * image. A null category list becomes empty.
 */
package app.products.mapper

import com.dortedex.net.features.products.models.model.ProductMenuCategoriesModel
import com.dortedex.net.features.products.models.model.ProductMenuCategoryModel
import product.response.ProductMenuCategoriesResponse
import product.response.ProductMenuCategoryResponse

fun ProductMenuCategoriesResponse.toProductMenuCategoriesModel(): ProductMenuCategoriesModel {
    return ProductMenuCategoriesModel(
        title = title.orEmpty(),
        categories = categories.orEmpty().map {
            it.toProductMenuCategoryModel()
        }
    )
}

fun ProductMenuCategoryResponse.toProductMenuCategoryModel(): ProductMenuCategoryModel {
    return ProductMenuCategoryModel(
        key = key.orEmpty(),
        name = name.orEmpty(),
        image = image.orEmpty(),
    )
}
