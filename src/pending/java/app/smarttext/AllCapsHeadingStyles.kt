package app.smarttext

import app.text.layout.TextAppearance
import units.TextUnits
import units.UnitType

/**
 * Letter spacing is in em, so it scales with font size: 0.0625em at size 26 gives about 1.63
 * units. Headings 1 and 2 share line height 34 despite sizes 26 and 23. Heading 6 sets no spacing
 * or line height, and headings 7 and 8 are identical.
 */
data class AllCapsHeadingStyles(
    val allCapsHeading1: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(26),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.0625f, UnitType.Companion.em()),
            lineHeight = TextUnits.fromInt(34)
        ),
    val allCapsHeading2: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(23),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.062f, UnitType.Companion.em()),
            lineHeight = TextUnits.fromInt(34)
        ),
    val allCapsHeading3: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(16),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.063f, UnitType.Companion.em()),
            lineHeight = TextUnits.fromInt(22)
        ),
    val allCapsHeading4: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(15),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.048f, UnitType.Companion.em()),
            lineHeight = TextUnits.fromDouble(17.93)
        ),
    val allCapsHeading5: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(12),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.059f, UnitType.Companion.em()),
            lineHeight = TextUnits.fromDouble(14.34)
        ),
    val allCapsHeading6: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(10),
            fontFamily = titleFontFamily
        ),
    val allCapsHeading7: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(9),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.1f, UnitType.Companion.em())
        ),
    val allCapsHeading8: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(9),
            fontFamily = titleFontFamily,
            letterSpacing = TextUnits.fromValue(0.1f, UnitType.Companion.em())
        )
) {
    // The label differs from the class name. Update it whenever a heading is added or removed.
    override fun toString(): String =
        "XLSmartAllCapsHeadings(allCapsHeading1=$allCapsHeading1, allCapsHeading2=$allCapsHeading2, " +
            "allCapsHeading3=$allCapsHeading3, allCapsHeading4=$allCapsHeading4, " +
            "allCapsHeading5=$allCapsHeading5, allCapsHeading6=$allCapsHeading6, " +
            "allCapsHeading7=$allCapsHeading7, allCapsHeading8=$allCapsHeading8)"
}
