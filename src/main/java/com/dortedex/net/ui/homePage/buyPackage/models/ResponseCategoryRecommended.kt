package com.dortedex.net.ui.homePage.buyPackage.models

/** A recommended-package category: its title and the location its packages are loaded from. */
data class ResponseCategoryRecommended(
    val name: String = "",
    val location: String? = null
)
