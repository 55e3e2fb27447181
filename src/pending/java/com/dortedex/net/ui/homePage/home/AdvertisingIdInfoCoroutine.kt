package com.dortedex.net.ui.homePage.home

import android.content.Context
import t9.a_2

/**
 * Returns the result of a_2.a unchanged for the given context.
 */
internal fun advertisingIdInfo(context: Context): a_2.a_3 {
    return a_2.a(context)
}
