/*
 * Reverses the operands so the most expensive product sorts first. After filtering to affordable
 * prices, the first element is the highest price within the balance.
 */
package com.dortedex.net.features.home.views

import app.home.banner.JustForYouProduct as Product

// Comparator for closest lower values (descending)
internal class DescendingPriceComparator : Comparator<Product> {

    override fun compare(o1: Product, o2: Product): Int {
        return o2.discountedOrOriginalPrice.compareTo(o1.discountedOrOriginalPrice)
    }
}
