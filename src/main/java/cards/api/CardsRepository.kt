/*
 * Defines the card operations the rest of the code calls, each giving back a parsed
 * CampaignResponse rather than a raw HTTP result.
 */
package cards.api

import app.request.cards.CardsRequest
import app.request.cards.PayloadRequest
import app.request.cards.SyncRequest
import model.CampaignResponse

internal interface CardsRepository {
    fun syncCards(syncRequest: SyncRequest): CampaignResponse

    fun syncStats(statsRequest: PayloadRequest): CampaignResponse

    fun deleteCards(deleteRequest: CardsRequest): CampaignResponse
}
