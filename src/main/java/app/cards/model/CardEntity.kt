/*
 * Holds one stored card: its visibility, category, campaign state, pin, deletion and new-card
 * flags, timing values and priority. All of these are read-only once the card is built.
 */
package app.cards.model

import app.cards.data.CampaignState
import com.moengage.cards.core.model.VisibilityStatus
import org.json.JSONObject

class CardEntity(
    val id: Long,
    val cardId: String,
    val visibilityStatus: VisibilityStatus,
    val category: String,
    val lastUpdatedTime: Long,
    val campaignPayload: JSONObject,
    val isPinned: Boolean,
    val campaignState: CampaignState,
    val deletionTime: Long,
    val isNewCard: Boolean,
    val isDeleted: Boolean,
    val priority: Int
) {
    /**
     * The class has no equals override, so two entities with equal fields are still unequal. The
     * campaign payload prints in full here.
     */
    override fun toString(): String {
        return "CardEntity(id=$id, cardId='$cardId', visibilityStatus=$visibilityStatus, " +
                "category='$category', lastUpdatedTime=$lastUpdatedTime, campaignPayload=$campaignPayload, " +
                "isPinned=$isPinned, campaignState=$campaignState, deletionTime=$deletionTime, " +
                "isNewCard=$isNewCard, isDeleted=$isDeleted, priority=$priority)"
    }
}
