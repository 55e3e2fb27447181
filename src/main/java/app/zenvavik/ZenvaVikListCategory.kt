/*
 * Groups CategoryProduct items under one category name; unlike the response models, both
 * properties are non-null.
 */
package app.zenvavik

import app.model2.CategoryProduct

data class ZenvaVikListCategory(
    val category: String,
    val listZenvaVik: List<CategoryProduct>
)
