/*
 * Bundles area and device 5G readiness flags with a product list, a nullable banner and a section
 * title.
 */
package app.balance

import app.product.model.ProductModel

data class Offer5GProductModel(
    val isArea5GReady:Boolean,
    val isDevice5GReady:Boolean,
    val products:List<ProductModel>,
    val banners:Offer5GBanner?,
    val titleSectionProducts:String
)
