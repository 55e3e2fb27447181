/*
 * Pairs the in-progress and completed mission lists with their counts, which are separate fields
 * rather than computed from the list sizes.
 */
package mission

data class StampMissionsModels(
    val completedMissionsCount: Int = 0,
    val inProgressMissionsCount: Int = 0,
    val missionInProgress: List<MissionInProgressItemModel> = emptyList(),
    val missionCompleted: List<MissionCompletedItemModel> = emptyList()
)
