/*
 * Holds a mission group's title and its entries, which default to an empty list.
 */
package models

data class MissionItem(val title: String? = null, val data: List<MissionData> = emptyList())
