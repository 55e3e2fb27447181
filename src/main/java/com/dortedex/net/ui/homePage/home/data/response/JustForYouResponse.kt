package com.dortedex.net.ui.homePage.home.data.response

/** The home "just for you" section as the back end sends it (decoded JSON). */
data class JustForYouResponse(
    val title: String? = null,
    val description: String? = null,
    val backgroundColor: String? = null,
    val backgroundIllustration: String? = null,
    val sort: Int? = null,
    val categories: List<CategoryResponse>? = null
)
