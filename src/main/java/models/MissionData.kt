/*
 * Holds one mission entry's title, which is null by default.
 */
package models

data class MissionData(val title: String? = null)
