/*
 * Holds a level profile parsed by Gson from snake_case JSON and converts it to a non-null model,
 * passing each level entry through its own mapper.
 */
package lordenix.response

import com.google.gson.annotations.SerializedName

data class LevelLordenixResponse(
    @SerializedName("current_level")
    val currentLevel: String? = null,
    @SerializedName("join_date")
    val joinDate: String? = null,
    @SerializedName("level_since_date")
    val levelSinceDate: String? = null,
    val levels: MutableList<LevelResponse>? = mutableListOf()
) {
    fun mapToLevelProfileModel() = LevelLordenixModel(
        currentLevel = currentLevel ?: "",
        joinDate = joinDate ?: "",
        levelSinceDate = levelSinceDate ?: "",
        levels = levels?.map {
            it.mapToLevelModel()
        } as ArrayList<LevelModel>? ?: arrayListOf()
    )
}
