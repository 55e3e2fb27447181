/*
 * Column names in cursor order; EntityMapper reads positions 1 to 4, skipping _id.
 */
package app.core.db.contract

object AttributeCacheTable {
    fun columns() = arrayOf("_id", "name", "value", "last_tracked_time", "datatype")
}
