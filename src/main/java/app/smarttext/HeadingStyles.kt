/*
 * Holds nine preset heading styles on displayFontFamily as defaulted constructor values, which
 * copy() or named arguments can replace one at a time. Sizes mostly shrink as the number rises,
 * but heading2 at 22 sp is larger than heading1 at 21 sp. heading8 and heading9 set no line
 * height, so it stays unspecified in those styles.
 */
package app.smarttext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Text styles for headings.
 */
data class HeadingStyles(
    val heading1: TextStyle = TextStyle(
        fontSize = 21.sp,
        fontFamily = displayFontFamily,
        lineHeight = 29.sp
    ),
    val heading2: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontFamily = displayFontFamily,
        lineHeight = 30.sp
    ),
    val heading3: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = displayFontFamily,
        lineHeight = 26.sp
    ),
    val heading4: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontFamily = displayFontFamily,
        lineHeight = 21.sp
    ),
    val heading5: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = displayFontFamily,
        lineHeight = 20.sp
    ),
    val heading6: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = displayFontFamily,
        lineHeight = 16.sp
    ),
    val heading7: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = displayFontFamily,
        lineHeight = 13.sp
    ),
    val heading8: TextStyle = TextStyle(
        fontSize = 9.sp,
        fontFamily = displayFontFamily
    ),
    val heading9: TextStyle = TextStyle(
        fontSize = 8.sp,
        fontFamily = displayFontFamily
    )
) {
    /**
     * Replaces the generated data class text with a fixed label and all nine styles, each printed
     * through its own toString in declaration order.
     */
    override fun toString(): String =
        "XLSmartHeadings(heading1=" + heading1 + ", heading2=" + heading2 + ", heading3=" + heading3 +
            ", heading4=" + heading4 + ", heading5=" + heading5 + ", heading6=" + heading6 +
            ", heading7=" + heading7 + ", heading8=" + heading8 + ", heading9=" + heading9 + ")"
}
