package com.dortedex.net.features.home.views

import com.dortedex.net.features.mysteryBox.models.Product

// Comparator for closest lower values (descending)
internal class DescendingPriceComparator : Comparator<Product> {

    override fun compare(o1: Product, o2: Product): Int {
        // Swapping the arguments puts the highest price first.
        return o2.discountedOrOriginalPrice.compareTo(o1.discountedOrOriginalPrice)
    }
}
