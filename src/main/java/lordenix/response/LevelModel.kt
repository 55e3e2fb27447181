/*
 * Non-null form of one level entry, built by LevelResponse's mapper.
 */
package lordenix.response

data class LevelModel(
    val level: String,
    val name: String,
    val image: String,
    val icon: String
)
