/*
 * One crash record; EntityMapper encrypts stackTrace and keeps the hash and time plain.
 */
package app.core.db.entity

data class CrashDataEntity(val id: Long, val crashHash: String, val stackTrace: String, val timestamp: Long)
