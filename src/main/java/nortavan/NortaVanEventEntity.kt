/*
 * Holds one stored event row: id, campaign id, time value and a details string.
 */
package nortavan

internal data class NortaVanEventEntity(val id: Long, val campaignId: String, val time: Long, val details: String)
