/*
 * Column names in cursor order; EntityMapper reads positions 0 to 3 and decrypts only value.
 */
package app.core.db.contract

object KeyValueStoreTable {
    fun columns() = arrayOf("_id", "key", "value", "timestamp")
}
