package models

import androidx.annotation.DrawableRes

/** One entry of the sureprize information list; [isBuyPackage] shows the buy-package button. */
data class SureprizeInfo(
    val title: String,
    val description: String,
    @DrawableRes val icon: Int,
    val isBuyPackage: Boolean = false
)
