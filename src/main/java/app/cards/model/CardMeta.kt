/*
 * Holds a card's identity, its flags and timing values, its display control, a metadata map and
 * the raw campaign payload, all read-only.
 */
package app.cards.model

import app.cards.data.CampaignState
import app.cards.data.DisplayControl
import org.json.JSONObject

class CardMeta(
    val id: Long,
    val cardId: String,
    val category: String,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val displayControl: DisplayControl,
    val metaData: Map<String, Any>,
    val isNewCard: Boolean,
    val updatedTime: Long,
    val campaignPayload: JSONObject
) {
    /**
     * The metaData map and the JSON payload print in full. Without an equals or hashCode override,
     * two instances compare by identity.
     */
    override fun toString(): String {
        return "CardMeta(id=$id, cardId='$cardId', category='$category', isPinned=$isPinned, " +
                "campaignState=$campaignState, deletionTime=$deletionTime, displayControl=$displayControl, " +
                "metaData=$metaData, isNewCard=$isNewCard, updatedTime=$updatedTime, " +
                "campaignPayload=$campaignPayload)"
    }
}
