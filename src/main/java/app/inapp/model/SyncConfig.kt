/*
 * Sync result: the campaigns plus the minimum sync interval and the minimum delay.
 */
package app.inapp.model

data class SyncConfig(
    val campaigns: List<Campaign>,
    val minSyncInterval: Long,
    val minimumDelay: Long
)
