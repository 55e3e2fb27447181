/*
 * Holds three preset button text styles on displayFontFamily as defaulted, replaceable constructor
 * values. button1 gives letter spacing as a fixed 2 sp, while the others use em and come to
 * similar absolute values: 0.104 × 12 sp ≈ 1.25 sp, and 0.114 × 11 sp ≈ 1.25 sp.
 */
package app.smarttext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Text styles for buttons.
 */
data class ButtonStyles(
    val button1: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(2f, TextUnitType.Sp),
        lineHeight = 16.73.sp
    ),
    val button2: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.104f, TextUnitType.Em),
        lineHeight = 14.34.sp
    ),
    val button3: TextStyle = TextStyle(
        fontSize = 11.sp,
        fontFamily = displayFontFamily,
        letterSpacing = TextUnit(0.114f, TextUnitType.Em),
        lineHeight = 13.15.sp
    )
) {
    /**
     * Prints a fixed label in place of the class name, followed by the three styles in order.
     */
    override fun toString(): String =
        "XLSmartButton(button1=" + button1 + ", button2=" + button2 + ", button3=" + button3 + ")"
}
