/*
 * The callback that ProductAdapter and ProductBundlingAdapter pass to bindRecommended; it carries
 * the tapped product.
 */
package com.dortedex.net.features.products.helper

import app.product.model.ProductModel

interface RecommendedListener {
    fun onRecommendedClicked(item: ProductModel)
}
