/*
 * Groups six text style sets into one value, and every field defaults to a fresh instance, so
 * AppTypography() gives a complete set.
 */
package app.typography

import app.smarttext.AllCapsHeadingStyles
import app.smarttext.AllCapsTextStyles
import app.smarttext.BodyTextStyles
import app.smarttext.ButtonStyles
import app.smarttext.DisplayTextStyles
import app.smarttext.HeadingStyles

/**
 * As a data class, copy can replace one set, such as button, while keeping the other five.
 */
data class AppTypography(
    val headings: HeadingStyles = HeadingStyles(),
    val body: BodyTextStyles = BodyTextStyles(),
    val allCapsHeadings: AllCapsHeadingStyles = AllCapsHeadingStyles(),
    val allCapsText: AllCapsTextStyles = AllCapsTextStyles(),
    val button: ButtonStyles = ButtonStyles(),
    val displayText: DisplayTextStyles = DisplayTextStyles()
)
