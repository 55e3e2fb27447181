package app.cards.data

import org.json.JSONObject

/**
 * Holds a card's state, display rules and raw campaign payload. pinned, deletionTime, shown and
 * deliveredLocally can be changed after construction.
 */
class MetaData(
    var pinned: Boolean, val campaignState: CampaignState, var deletionTime: Long,
    val displayControl: DisplayControl, val metaData: Map<String, Any>,
    val newCard: Boolean, val updatedTime: Long, val campaignPayload: JSONObject
) {
    override fun toString(): String {
        return "MetaData(isPinned=$pinned, campaignState=$campaignState, deletionTime=$deletionTime, displayControl=$displayControl, metaData=$metaData, isNewCard=$newCard, updatedTime=$updatedTime, campaignPayload=$campaignPayload)"
    }

    /**
     * Not a constructor parameter, so it starts false and is left out of toString.
     */
    var shown: Boolean = false

    var deliveredLocally: Boolean = false
}
