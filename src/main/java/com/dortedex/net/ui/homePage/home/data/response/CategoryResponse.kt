package com.dortedex.net.ui.homePage.home.data.response

/** One category tab of [JustForYouResponse] with its products. */
data class CategoryResponse(
    val name: String? = null,
    val type: String? = null,
    val status: String? = null,
    val description: String? = null,
    val icon: String? = null,
    val iconSelected: String? = null,
    val background: String? = null,
    val buttonColor: String? = null,
    val buttonColorSelected: String? = null,
    val textColor: String? = null,
    val textColorSelected: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val isLimitedPromo: Boolean? = null,
    val countdown: Long? = null,
    val sort: Int? = null,
    val products: List<ProductResponse>? = null
)
