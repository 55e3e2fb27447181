/*
 * Holds five preset body text styles on bodyFontFamily as defaulted constructor values, which
 * copy() or named arguments can replace one at a time. None sets letter spacing. body1 is the
 * largest, at 18 sp with a 26 sp line height.
 */
package app.smarttext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Text styles for body text.
 */
data class BodyTextStyles(
    val body1: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = bodyFontFamily,
        lineHeight = 26.sp
    ),
    val body2: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontFamily = bodyFontFamily,
        lineHeight = 20.sp
    ),
    val body3: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = bodyFontFamily,
        lineHeight = 16.sp
    ),
    val body4: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontFamily = bodyFontFamily,
        lineHeight = 14.sp
    ),
    val body5: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = bodyFontFamily,
        lineHeight = 12.sp
    ),
) {
    /**
     * Replaces the generated text with a fixed label, and each style prints through its own
     * toString.
     */
    override fun toString(): String =
        "XLSmartBody(body1=" + body1 + ", body2=" + body2 + ", body3=" + body3 +
            ", body4=" + body4 + ", body5=" + body5 + ")"
}
