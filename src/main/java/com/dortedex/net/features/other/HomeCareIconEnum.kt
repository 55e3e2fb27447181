/*
 * Ties each home care menu key to its drawable; NO_ICON holds -1 where a resource would be.
 */
package com.dortedex.net.features.other

import androidx.annotation.DrawableRes
import com.dortedex.net.R

enum class HomeCareIconEnum(
    val key: String,
    @DrawableRes val res: Int
) {
    MENU_FAQ(key = "faq_menu", res = R.drawable.ic_home_care_faq),
    MENU_LIVE_CHAT(key = "live_chat", res = R.drawable.ic_home_care_live_chat),
    NO_ICON(key = "empty_icon", res = -1)
}
