package com.dortedex.net.ui.homePage.buyPackage.models

/** One category tab inside a [ResponseAllPackageItem] group and the packages it lists. */
data class Category(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val packages: List<Package> = emptyList(),
    /** A limited offer's daily window, "HH:mm" in Jakarta time. */
    val startTime: String? = null,
    val endTime: String? = null
)
