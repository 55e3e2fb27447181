/*
 * Gson target for the stamp missions payload, with mission counts plus lists of in-progress and
 * completed missions.
 */
package app.stamp

import com.google.gson.annotations.SerializedName

data class StampMissionsResponse(

	@field:SerializedName("completed_missions_count")
	val completedMissionsCount: Int? = null,

	@field:SerializedName("in_progress_missions_count")
	val inProgressMissionsCount: Int? = null,

	@field:SerializedName("mission_in_progress")
	val missionInProgress: List<MissionInProgressItem>? = null,

	@field:SerializedName("mission_completed")
	val missionCompleted: List<MissionCompletedItem>? = null
)
