/*
 * Five display text styles in the caption font family, with sizes shrinking from 64sp down to
 * 20sp.
 */
package app.smarttext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Line height is tighter than font size for the larger styles: 64 → 56.96 and 40 → 35.6 (0.89×),
 * and 32 → 28.8 (0.9×). The two smallest styles use a line height equal to their size.
 */
data class DisplayTextStyles(
    val displayText1: TextStyle =
        TextStyle(
            fontSize = 64.sp,
            fontFamily = captionFontFamily,
            lineHeight = 56.96.sp
        ),
    val displayText2: TextStyle =
        TextStyle(
            fontSize = 40.sp,
            fontFamily = captionFontFamily,
            lineHeight = 35.6.sp
        ),
    val displayText3: TextStyle =
        TextStyle(
            fontSize = 32.sp,
            fontFamily = captionFontFamily,
            lineHeight = 28.8.sp
        ),
    val displayText4: TextStyle =
        TextStyle(
            fontSize = 24.sp,
            fontFamily = captionFontFamily,
            lineHeight = 24.0.sp
        ),
    val displayText5: TextStyle =
        TextStyle(
            fontSize = 20.sp,
            fontFamily = captionFontFamily,
            lineHeight = 20.0.sp
        )
) {
    /**
     * Custom toString with a fixed "Display" prefix, independent of the class name.
     */
    override fun toString(): String =
        "Display(displayText1=$displayText1, displayText2=$displayText2, displayText3=$displayText3, " +
            "displayText4=$displayText4, displayText5=$displayText5)"
}
