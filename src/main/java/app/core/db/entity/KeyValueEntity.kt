/*
 * One key-value row; EntityMapper encrypts value and omits _id when id is -1.
 */
package app.core.db.entity

data class KeyValueEntity(val id: Long, val key: String, val value: String, val timestamp: Long)
