package models

import app.balance.BannersItemModel

/** One promo section of the home page: its title, subtitle and banners. */
data class Promo(
    val title: String? = null,
    val subtitle: String? = null,
    val banners: List<BannersItemModel>? = null
)
