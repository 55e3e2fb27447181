/*
 * Converts campaign state and sync intervals between model objects and JSON. The writers emit the
 * same keys the readers expect, so stored objects read back unchanged. Reading campaign state
 * falls back to a fresh default state when no JSON is given. Reading a sync interval returns null
 * instead of throwing when a required key is missing or malformed.
 */
package cards.logic

import app.cards.model.SyncInterval
import logging.Logger
import app.cards.data.CampaignState
import org.json.JSONException
import org.json.JSONObject

object CardJsonUtils {

  @Throws(JSONException::class)
  fun campaignStateFromJson(stateJson: JSONObject?): CampaignState {
    // With no stored state, counts start at zero and both timestamps are -1, the value
    // CardController checks to spot a card never seen.
    if (stateJson == null) return CampaignState(
        localShowCount = 0,
        clicked = false,
        firstReceived = -1,
        firstSeen = -1,
        totalShowCount = 0
    )

    // Every key is required here, and a missing one throws JSONException to the caller.
    return CampaignState(
        localShowCount = stateJson.getLong("localShowCount"),
        clicked = stateJson.getBoolean("isClicked"),
        firstReceived = stateJson.getLong("firstReceived"),
        firstSeen = stateJson.getLong("firstSeen"),
        totalShowCount = stateJson.getLong("totalShowCount")
    )
  }

  @Throws(JSONException::class)
  fun campaignStateToJson(campaignState: CampaignState): JSONObject {
    return JSONObject()
        .put("localShowCount", campaignState.localShowCount)
        .put("isClicked", campaignState.clicked)
        .put("firstReceived", campaignState.firstReceived)
        .put("firstSeen", campaignState.firstSeen)
        .put("totalShowCount", campaignState.totalShowCount)
  }

  fun defaultSyncInterval() = SyncInterval(
      2700,
      300,
      5,
      0,
      0
  )

  /**
   * Any failure, including a missing required key, is logged and yields null; only immediate may
   * be absent, and then it reads as 0.
   */
  fun syncIntervalFromJson(syncJson: JSONObject): SyncInterval? = try {
    SyncInterval(
        appOpen = syncJson.getLong(
            "app_open"
        ),
        appInbox = syncJson.getLong(
            "app_inbox"
        ),
        pullToRefresh = syncJson.getLong(
            "pull_to_refresh"
        ),
        userActivity = syncJson.getLong(
            "user_activity"
        ),
        immediate = syncJson.optLong("immediate", 0)
    )
  } catch (e: Throwable) {
    Logger.print(1, e) { "CardsCore_3.1.1_ParsingUtils syncIntervalFromJson() : " }
    null
  }

  @Throws(JSONException::class)
  fun syncIntervalToJson(syncInterval: SyncInterval): JSONObject {
    return JSONObject().put("app_open", syncInterval.appOpen)
        .put("app_inbox", syncInterval.appInbox)
        .put("pull_to_refresh", syncInterval.pullToRefresh)
        .put("user_activity", syncInterval.userActivity)
        .put("immediate", syncInterval.immediate)
  }
}
