/*
 * Has the same fields as the completed-mission model, for a mission still in progress.
 */
package mission

data class MissionInProgressItemModel(
    val missionId: String = "",
    val description: String = "",
    val detailMission: MissionDetail = MissionDetail(),
    val title: String = ""
)
