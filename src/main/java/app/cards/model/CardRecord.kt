/*
 * Pairs a card ID with its global campaign state, display control and payload.
 */
package app.cards.model

import app.cards.data.DisplayControl
import org.json.JSONObject

class CardRecord(
    val cardId: String,
    val globalCampaignState: GlobalCampaignState,
    val displayControl: DisplayControl,
    val campaignPayload: JSONObject
)
