/*
 * Turns raw ApiResponse values into CampaignResponse results. A sync success is parsed into
 * CardSyncData from the body's data object. Stats and delete only report whether the call
 * succeeded. Every failure, including any parse error during sync, becomes EmptyResult, so callers
 * never see a partial result. The accessibility helpers fill in screen-reader text for three fixed
 * static image types.
 */
package cards.api

import accessibility.AccessibilityData
import app.cards.model.CardSyncData
import app.common.JsonDataUtils
import app.rest.ApiResponse
import app.rest.ResponseFailure
import app.rest.ResponseSuccess
import cards.logic.CardJsonUtils
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.cards.core.model.enums.CardStaticImageType
import logging.Logger
import model.CampaignResponse
import model.EmptyResult
import model.SuccessResult
import org.json.JSONObject

internal class ResponseParser(private val logger: Logger) {

    private val tag = "CardsCore_3.1.1_ResponseParser"

    fun parseSyncResponse(response: ApiResponse): CampaignResponse {
        return try {
            // The when covers both ApiResponse subtypes, so it needs no else branch.
            when (response) {
                is ResponseFailure -> EmptyResult()

                is ResponseSuccess -> {
                    // data, card_categories, sync_intervals, deleted_card_ids and cards are
                    // required; getJSONObject and getJSONArray throw when any is missing, and the
                    // catch below returns EmptyResult.
                    val data = JSONObject(response.data)
                        .getJSONObject("data")

                    // Parse Card object
                    val cardsParser = CardParser(logger = logger)
                    // Categories are passed on as the raw JSONArray, not converted.
                    val cardCategories =
                        data.getJSONArray("card_categories")
                    val syncInterval = CardJsonUtils.syncIntervalFromJson(
                        data.getJSONObject("sync_intervals")
                    )

                    // Put into a set, so repeated deleted ids collapse to one.
                    val deletedCardIds = JsonDataUtils.jsonArrayToSet(
                        data.getJSONArray("deleted_card_ids")
                    )
                    val cardsArray =
                        data.getJSONArray("cards")
                    val cardList =
                        cardsParser.parseCards(cardsArray)

                    // Optional; a missing or non-boolean value gives false.
                    val showAllTab = data.optBoolean("show_all_tab", false)

                    val accessibilityData =
                        parseAccessibilityMap(data)

                    SuccessResult(
                        data = CardSyncData(
                            categoriesList = cardCategories,
                            syncInterval = syncInterval,
                            deletedCampaigns = deletedCardIds,
                            cardList = cardList,
                            shouldShowAllTab = showAllTab,
                            accessibilityData = accessibilityData
                        )
                    )
                }
            }
        } catch (exception: Throwable) {
            // One bad field discards the whole sync, even if the cards themselves parsed.
            logger.log(1, exception) { "$tag parseSyncResponse() : " }
            EmptyResult()
        }
    }

    fun parseStatsResponse(response: ApiResponse): CampaignResponse {
        // The body is ignored: any success gives SuccessResult(true) and any failure gives
        // EmptyResult.
        return when (response) {
            is ResponseFailure -> EmptyResult()
            is ResponseSuccess -> SuccessResult(true)
        }
    }

    /**
     * Same mapping as stats.
     */
    fun parseDeleteResponse(response: ApiResponse): CampaignResponse {
        return when (response) {
            is ResponseFailure -> EmptyResult()
            is ResponseSuccess -> SuccessResult(true)
        }
    }

    private fun parseAccessibilityMap(response: JSONObject): Map<CardStaticImageType, AccessibilityData> {
        // With no accessibility object, the result is an empty map instead of three entries.
        val accessibilityJson = response.optJSONObject("accessibility")
            ?: return mutableMapOf()

        // When accessibility is present, the map always holds all three types, even if the JSON
        // lacks some of their keys.
        val accessibilityData = buildMap {
            put(
                CardStaticImageType.PIN_CARD,
                parseAccessibilityText(
                    accessibilityJson,
                    "pinned_card"
                )
            )

            put(
                CardStaticImageType.EMPTY_STATE,
                parseAccessibilityText(
                    accessibilityJson,
                    "no_cards"
                )
            )

            put(
                CardStaticImageType.LOADING_PLACE_HOLDER,
                parseAccessibilityText(
                    accessibilityJson,
                    "place_holder"
                )
            )
        }

        return accessibilityData
    }

    private fun parseAccessibilityText(
        accessibilityJson: JSONObject,
        key: String
    ): AccessibilityData {
        // A missing or non-object key gives null here, so contentDescription is null for that
        // image type.
        val value = accessibilityJson.optJSONObject(key)
        return AccessibilityData(
            contentDescription = value?.optString("text")
        )
    }
}
