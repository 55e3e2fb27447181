/*
 * Orders products cheapest first by discounted-or-original price, so the first element is the
 * nearest higher price.
 */
package com.dortedex.net.features.home.views

import app.home.banner.JustForYouProduct as Product

internal class AscendingPriceComparator : Comparator<Product> {

    override fun compare(o1: Product, o2: Product): Int {
        return o1.discountedOrOriginalPrice.compareTo(o2.discountedOrOriginalPrice)
    }
}
