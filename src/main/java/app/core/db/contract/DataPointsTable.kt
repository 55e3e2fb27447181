/*
 * Column names in cursor order; EntityMapper reads positions 0 to 2 and decrypts only details.
 */
package app.core.db.contract

object DataPointsTable {
    fun columns() = arrayOf("_id", "gtime", "details")
}
