/*
 * The fragment handles each tap first, and then the product is routed by its lowercased type:
 * "iou" opens the IOU page with "home", and any other type opens the product mapped to a package.
 */
package com.dortedex.net.ui.homePage.home

import mapper.toPackage
import app.home.banner.JustForYouProduct

internal class JustForYouProductClickHandler(
    private val fragment: MainFragment,
) : (JustForYouProduct, Int) -> Unit {
    override fun invoke(product: JustForYouProduct, position: Int) {
        fragment.handleJustForYouProduct(product, position)
        when (product.type.lowercase()) {
            "iou" -> fragment.openIouPage("home")
            else -> fragment.openPackage(product.toPackage())
        }
    }
}
