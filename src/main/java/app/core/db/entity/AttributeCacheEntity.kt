/*
 * One cached attribute; EntityMapper encrypts only value and never writes an _id.
 */
package app.core.db.entity

data class AttributeCacheEntity(val name: String, val value: String, val lastTrackedTime: Long, val dataType: String)
