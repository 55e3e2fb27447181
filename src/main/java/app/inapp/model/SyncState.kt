/*
 * Sync timing: the last and next sync times and the interval.
 */
package app.inapp.model

data class SyncState(
    val lastSyncTime: Long,
    val nextSyncTime: Long,
    val syncInterval: Long
)
