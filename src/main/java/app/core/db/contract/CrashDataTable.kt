/*
 * Column names in cursor order; EntityMapper reads positions 0 to 3 and decrypts stack_trace.
 */
package app.core.db.contract

object CrashDataTable {
    fun columns() = arrayOf("_id", "crash_hash", "stack_trace", "timestamp")
}
