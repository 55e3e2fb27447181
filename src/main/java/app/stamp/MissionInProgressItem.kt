/*
 * Holds one in-progress mission as parsed by Gson, with every field nullable and defaulting to
 * null.
 */
package app.stamp

import com.google.gson.annotations.SerializedName

data class MissionInProgressItem(

	@field:SerializedName("mission_id")
	val missionId: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("detail_mission")
	val detailMission: DetailMission? = null,

	@field:SerializedName("title")
	val title: String? = null
)
