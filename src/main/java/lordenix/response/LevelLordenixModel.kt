/*
 * Plain holder for the current level, two date strings and the level list.
 */
package lordenix.response

data class LevelLordenixModel(
    val currentLevel: String,
    val joinDate: String,
    val levelSinceDate: String,
    val levels: List<LevelModel>
)
