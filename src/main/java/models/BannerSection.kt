package models

import banner.Banner

/** A named row of home banners. */
data class BannerSection(val name: String = "", val banners: List<Banner> = emptyList())
