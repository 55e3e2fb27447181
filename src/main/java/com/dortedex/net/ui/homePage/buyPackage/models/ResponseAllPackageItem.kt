package com.dortedex.net.ui.homePage.buyPackage.models

/** One group of the package catalogue (such as "Internet"), with its image and categories. */
data class ResponseAllPackageItem(
    val group_id: String = "",
    val group_name: String = "",
    val images: String = "",
    val categories: List<Category> = emptyList(),
    val CGI: String = "",
    val POC: String = ""
)
