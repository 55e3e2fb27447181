/*
 * Holds the mission list reply's groups, which default to an empty list.
 */
package models

data class MissionListResponse(val data: List<MissionItem> = emptyList())
