package app.typography

/**
 * Every group has a default, so AppTypography() builds a complete set, and copy() can replace one
 * group.
 */
data class AppTypography(
    val headings: HeadingStyles = HeadingStyles(),
    val body: BodyTextStyles = BodyTextStyles(),
    val allCapsHeadings: AllCapsHeadingStyles = AllCapsHeadingStyles(),
    val allCapsText: AllCapsTextStyles = AllCapsTextStyles(),
    val button: ButtonStyles = ButtonStyles(),
    val displayText: DisplayTextStyles = DisplayTextStyles()
)
