/*
 * Describes a completed mission read from JSON: an id, description, title and nested
 * DetailMission. Each field is nullable and stays null when its key is absent.
 */
package app.stamp

import com.google.gson.annotations.SerializedName

data class MissionCompletedItem(
    @SerializedName("mission_id")
    val missionId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("detail_mission")
    val detailMission: DetailMission? = null,
    @SerializedName("title")
    val title: String? = null
)
