package com.dortedex.net.core

import com.dortedex.net.R

/** The colour resources the button, alert and label styles use for text and backgrounds. */
object ColorTokens {
    val primaryText = R.color.textPrimary
    val secondaryText = R.color.textWhite
    val alertText = R.color.textPrimary
    val accent = R.color.pink
    val errorRed = R.color.red_error
    val errorBackground = R.color.red_FF80
    val infoBackground = R.color.c_info_90
    val successBackground = R.color.greenLight3
    val successLabelBackground = R.color.success
    val warningBackground = R.color.yellowFB
    val greyInfoBackground = R.color.grey_EEF2F9
    val greyInfoText = R.color.textSecondary
}
