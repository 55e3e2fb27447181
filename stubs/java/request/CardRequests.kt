// Stand-ins for the marketing SDK cards module's request models (not served): sync, stats and delete
// requests as the bundled CardRepository builds them; the unique id is read from the default params.
package request

import account.AccountMeta
import org.json.JSONArray
import org.json.JSONObject

class CardSyncRequest(
    val accountMeta: AccountMeta,
    val defaultParams: JSONObject,
    val lastSyncTime: Long,
    val cardIds: List<String>,
) {
    val uniqueId: String get() = defaultParams.optString("unique_id")
}

class CardStatsRequest(val accountMeta: AccountMeta, val defaultParams: JSONObject, val stats: JSONArray)

class CardDeleteRequest(val accountMeta: AccountMeta, val cardIds: Set<String>, val defaultParams: JSONObject)
