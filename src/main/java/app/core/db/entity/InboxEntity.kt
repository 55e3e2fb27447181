/*
 * One inbox item: campaign, tag, received and expiry times, and a payload string.
 */
package app.core.db.entity

data class InboxEntity(val id: Long, val campaignId: String, val tag: String, val receivedTime: Long, val expiry: Long, val payload: String)
