/*
 * Joins the network layer to the parser: each call runs the matching ApiManager request and feeds
 * its ApiResponse to the matching ResponseParser method. Neither step throws to the caller.
 */
package cards.api

import app.request.cards.CardsRequest
import app.request.cards.PayloadRequest
import app.request.cards.SyncRequest
import model.CampaignResponse
import com.moengage.core.internal.model.SdkInstance

internal class CardsRepositoryImpl(
    private val apiManager: ApiManager,
    private val sdkInstance: SdkInstance,
) : CardsRepository {

    /**
     * A single parser is built once from the SDK logger and shared by all three calls.
     */
    private val responseParser = ResponseParser(logger = sdkInstance.logger)

    override fun syncCards(syncRequest: SyncRequest): CampaignResponse {
        return responseParser.parseSyncResponse(apiManager.syncCards(syncRequest))
    }

    override fun syncStats(statsRequest: PayloadRequest): CampaignResponse {
        return responseParser.parseStatsResponse(apiManager.syncStats(statsRequest))
    }

    override fun deleteCards(deleteRequest: CardsRequest): CampaignResponse {
        return responseParser.parseDeleteResponse(apiManager.deleteCards(deleteRequest))
    }
}
