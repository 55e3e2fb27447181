/*
 * Column names in cursor order; EntityMapper reads positions 0 to 2 for batches.
 */
package app.core.db.contract

object BatchDataTable {
    fun columns() = arrayOf("_id", "batch_data", "retry_count")
}
