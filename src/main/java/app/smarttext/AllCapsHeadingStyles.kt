/*
 * Bundles eight heading text styles into one data class, and each style uses the title font family
 * with its own size, letter spacing and line height. Callers can replace any single style through
 * the constructor or copy() and keep the defaults for the rest. Equality and hashing come from the
 * data class and cover all eight styles.
 */
package app.smarttext

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.TextUnitType

/**
 * Letter spacing is in Em, so it scales with font size: for example, heading 1 gets 0.0625 × 26sp
 * ≈ 1.6sp. Heading 6 sets no letter spacing or line height, so those stay unspecified and come
 * from whatever style it is merged with. Headings 7 and 8 have identical defaults.
 */
data class AllCapsHeadingStyles(
    val allCapsHeading1: TextStyle =
        TextStyle(
            fontSize = 26.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.0625f, TextUnitType.Em),
            lineHeight = 34.sp
        ),
    val allCapsHeading2: TextStyle =
        TextStyle(
            fontSize = 23.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.062f, TextUnitType.Em),
            lineHeight = 34.sp
        ),
    val allCapsHeading3: TextStyle =
        TextStyle(
            fontSize = 16.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.063f, TextUnitType.Em),
            lineHeight = 22.sp
        ),
    val allCapsHeading4: TextStyle =
        TextStyle(
            fontSize = 15.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.048f, TextUnitType.Em),
            lineHeight = 17.93.sp
        ),
    val allCapsHeading5: TextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.059f, TextUnitType.Em),
            lineHeight = 14.34.sp
        ),
    val allCapsHeading6: TextStyle =
        TextStyle(
            fontSize = 10.sp,
            fontFamily = titleFontFamily
        ),
    val allCapsHeading7: TextStyle =
        TextStyle(
            fontSize = 9.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.1f, TextUnitType.Em)
        ),
    val allCapsHeading8: TextStyle =
        TextStyle(
            fontSize = 9.sp,
            fontFamily = titleFontFamily,
            letterSpacing = TextUnit(0.1f, TextUnitType.Em)
        )
) {
    // Replaces the generated data-class toString. The printed prefix is a string literal, so
    // renaming the class leaves the output unchanged.
    override fun toString(): String =
        "XLSmartAllCapsHeadings(allCapsHeading1=$allCapsHeading1, allCapsHeading2=$allCapsHeading2, " +
            "allCapsHeading3=$allCapsHeading3, allCapsHeading4=$allCapsHeading4, " +
            "allCapsHeading5=$allCapsHeading5, allCapsHeading6=$allCapsHeading6, " +
            "allCapsHeading7=$allCapsHeading7, allCapsHeading8=$allCapsHeading8)"
}
