/*
 * Holds six preset all-caps text styles as defaulted constructor values, so a caller can use the
 * set as it is or replace single entries through named arguments or copy(). Sizes step down from
 * 16 sp to 9 sp, all on displayFontFamily. Letter spacing is given in em, so it scales with the
 * font size: 0.062 em at 16 sp comes to about 0.99 sp. allCapsText6 sets no letter spacing and
 * keeps the TextStyle default.
 */
package app.smarttext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Text styles for all-caps text.
 */
data class AllCapsTextStyles(
    val allCapsText1: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.062f, TextUnitType.Em),
        lineHeight = 25.sp
    ),
    val allCapsText2: TextStyle = TextStyle(
        fontSize = 15.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.063f, TextUnitType.Em),
        lineHeight = 25.sp
    ),
    val allCapsText3: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.048f, TextUnitType.Em),
        lineHeight = 23.sp
    ),
    val allCapsText4: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.05f, TextUnitType.Em),
        lineHeight = 20.sp
    ),
    val allCapsText5: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.057f, TextUnitType.Em),
        lineHeight = 18.sp
    ),
    val allCapsText6: TextStyle = TextStyle(
        fontSize = 9.sp,
        fontFamily = displayFontFamily,
        lineHeight = 12.sp
    ),
) {
    /**
     * Replaces the generated data class text with a fixed label, then lists every style through
     * its own toString in declaration order.
     */
    override fun toString(): String =
        "XLSmartAllCapsText(allCapsText1=" + allCapsText1 + ", allCapsText2=" + allCapsText2 +
            ", allCapsText3=" + allCapsText3 + ", allCapsText4=" + allCapsText4 +
            ", allCapsText5=" + allCapsText5 + ", allCapsText6=" + allCapsText6 + ")"
}
