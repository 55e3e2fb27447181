/*
 * One synced-crash row; EntityMapper stores it unencrypted and omits _id when id is -1.
 */
package app.core.db.entity

data class SyncedCrashEntity(val id: Long, val crashHash: String, val timestamp: Long)
