package com.dortedex.net.ui.homePage.buyPackage.models

/** A package as the "only for you" list shows it; [formattedPrice] is what it costs (the discount price when there is one). */
data class Product(val pkg: Package, val formattedPrice: Int) {
    val type: String get() = pkg.type
    val isDiscount: Boolean get() = formattedPrice < pkg.price
}
