package com.dortedex.net.features.home.listeners

import app.balance.BannersItemModel

/** A tap on a promo banner: its position in its section, the section's title and the banner. */
interface BannerClickListener {
    fun onClick(position: Int, value: String?, banner: BannersItemModel)
}
