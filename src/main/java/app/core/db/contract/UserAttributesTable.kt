/*
 * Column names in cursor order; EntityMapper reads name and value at positions 1 and 2.
 */
package app.core.db.contract

object UserAttributesTable {
    fun columns() = arrayOf("_id", "name", "value")
}
