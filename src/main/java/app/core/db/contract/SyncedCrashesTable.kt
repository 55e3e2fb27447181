/*
 * Column names in cursor order; EntityMapper reads all three positions without decrypting
 * anything.
 */
package app.core.db.contract

object SyncedCrashesTable {
    fun columns() = arrayOf("_id", "crash_hash", "timestamp")
}
