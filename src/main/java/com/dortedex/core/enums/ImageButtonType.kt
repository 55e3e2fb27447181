/*
 * Pairs a string key with a background resource for image buttons; CIRCULAR_TRANSPARENT points at
 * a platform color resource rather than a drawable.
 */
package com.dortedex.core.enums

import com.dortedex.net.core.R

enum class ImageButtonType(val type: String, val background: Int){
    CIRCULAR_WHITE("circular_white_background", R.drawable.bg_circular_white),
    CIRCULAR_TRANSPARENT("transparent_background", android.R.color.transparent),
    CIRCULAR_OUTLINED("circular_outlined", R.drawable.bg_circular_outlined)
}
