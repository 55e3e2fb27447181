/*
 * A campaign with its display state; CampaignMapper.campaignFromJson builds them with autoId -1
 * before they are stored.
 */
package app.inapp.model

import app.inapp.state.InAppState

data class Campaign(
    val autoId: Long,
    val campaignId: String,
    val type: String,
    val status: String,
    val templateType: String,
    val state: InAppState,
    val priority: Long,
    val lastUpdatedTime: Long,
    val deletionTime: Long,
    val lastReceivedTime: Long,
    val campaignMeta: String
)
