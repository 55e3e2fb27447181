package app.smarttext

import app.text.layout.TextAppearance
import units.TextUnits

/**
 * All five styles use captionFontFamily. Line height starts near 0.89 of font size (64 to 56.96)
 * and reaches 1.0 at sizes 24 and 20.
 */
data class DisplayTextStyles(
    val displayText1: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(64),
            fontFamily = captionFontFamily,
            lineHeight = TextUnits.fromDouble(56.96)
        ),
    val displayText2: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(40),
            fontFamily = captionFontFamily,
            lineHeight = TextUnits.fromDouble(35.6)
        ),
    val displayText3: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(32),
            fontFamily = captionFontFamily,
            lineHeight = TextUnits.fromDouble(28.8)
        ),
    val displayText4: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(24),
            fontFamily = captionFontFamily,
            lineHeight = TextUnits.fromDouble(24.0)
        ),
    val displayText5: TextAppearance =
        TextAppearance(
            fontSize = TextUnits.fromInt(20),
            fontFamily = captionFontFamily,
            lineHeight = TextUnits.fromDouble(20.0)
        )
) {
    /**
     * The label reads "Display" rather than the class name. List every property here when one is
     * added.
     */
    override fun toString(): String =
        "Display(displayText1=$displayText1, displayText2=$displayText2, displayText3=$displayText3, " +
            "displayText4=$displayText4, displayText5=$displayText5)"
}
