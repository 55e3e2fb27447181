// Stand-in for the marketing SDK cards module's remote repository contract (not served): the three calls
// the bundled CardRepository passes on.
package remote

import request.CardDeleteRequest
import request.CardStatsRequest
import request.CardSyncRequest
import sdk.NetworkResult

interface RemoteRepository {
    fun requestCardSync(syncRequest: CardSyncRequest): NetworkResult
    fun postCardStats(statsRequest: CardStatsRequest): NetworkResult
    fun deleteCards(deleteRequest: CardDeleteRequest): NetworkResult
}
