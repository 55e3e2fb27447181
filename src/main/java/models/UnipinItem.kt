package models

import androidx.annotation.DrawableRes

/** One game logo of the Unipin voucher/flash grids. */
data class UnipinItem(@DrawableRes val image: Int)
