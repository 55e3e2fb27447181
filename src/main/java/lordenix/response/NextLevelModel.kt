/*
 * Non-null next-level data with level identity, an integer point count, display images and colors,
 * a level-up flag and nested formatted points.
 */
package lordenix.response

data class NextLevelModel(
    val level: String,
    val name: String,
    val point: Int,
    val background: String,
    val ringImage: String,
    val canLevelUp: Boolean,
    val backgroundColor: String,
    val formatted: NextLevelFormattedModel
)
