/*
 * One data point; EntityMapper writes time as gtime and encrypts details.
 */
package app.core.db.entity

data class DataPointEntity(val id: Long, val time: Long, val details: String)
