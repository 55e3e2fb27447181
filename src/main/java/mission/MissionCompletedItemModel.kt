/*
 * Holds a completed mission's id, title, description and detail; every field has a default, so it
 * can be built without arguments.
 */
package mission

data class MissionCompletedItemModel(
    val missionId: String = "",
    val description: String = "",
    val detailMission: MissionDetail = MissionDetail(),
    val title: String = ""
)
