/*
 * Turns a server JSON array of cards into display-ready card templates in four stages: raw card
 * payloads, then stored card entities with merged campaign state and a computed expiry, then card
 * metas, then templates. Each stage reads fields from the original card JSON, which is carried
 * along as the campaign payload. In the per-card converters, a card whose conversion throws is
 * logged and dropped, so later stages may see fewer cards than the input held. `updateCardEntity`
 * separately merges a fresh payload into an already saved entity, keeping the earliest timestamps
 * and the local show count.
 */
package com.moengage.cards.core.internal.repository

import app.cards.model.CardEntity as Card2
import app.cards.model.CardMeta as CardItem
import app.cards.model.CardRecord as CardPayload
import app.cards.model.GlobalCampaignState as UserActivity

import app.cards.data.CampaignState
import app.cards.data.Card as CardTemplate
import app.cards.data.MetaData as CardTemplateInfo
import app.cards.data.DisplayControl as DisplayControls
import app.cards.data.Showtime as ShowTime
import app.cards.data.Template2 as Template
import cards.logic.TemplateParser

import utils.TimeUtils.currentMillis
import com.moengage.core.internal.utils.CoreUtils.jsonToMap

import com.moengage.cards.core.model.VisibilityStatus

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import logging.Logger

internal class CardParser(private val logger: Logger) {

    private val tag = "CardsCore_1.5.1_CardParser"

    /**
     * Extension function of [JSONObject] which transforms [JSONObject] to [UserActivity].
     *
     * @return [UserActivity]
     **/
    private fun JSONObject?.toUserActivity(): UserActivity {
        // A missing user_activity object gives no show counts, not clicked, and -1 for both
        // timestamps; -1 marks an unknown time, and `cardPayloadToEntity` later replaces an
        // unknown delivery time with the current time.
        if (this == null) return UserActivity(
            emptyMap(),
            false,
            -1L,
            -1L,
        )
        val viewCountMap = optJSONObject("show_count").jsonToMap()
        val isClicked = optBoolean("is_clicked", false)
        val firstSeen = optLong("first_seen", -1L)
        // Unlike the null case above, an object that lacks first_delivered falls back to the
        // current time, not -1.
        val firstDelivered = optLong("first_delivered", currentMillis())
        return UserActivity(
            viewCountMap,
            isClicked,
            firstSeen,
            firstDelivered,
        )
    }

    /**
     * Extension function of [JSONObject] which transforms [JSONObject] to [Map] of [String] to [Long].
     *
     * if any exception occurs, then conversion will be stopped and the entries converted so far are returned.
     * if [this] is null or has no keys, then it returns an empty map.
     *
     * @return [Map] of [String] to [Long]
     **/
    private fun JSONObject?.jsonToMap(): Map<String, Long> {
        if (null == this || length() == 0) return hashMapOf()

        val keys = keys()
        val dataMap = HashMap<String, Long>(length())
        try {
            while (keys.hasNext()) {
                val key = keys.next()
                // `getLong` throws when a value cannot be read as a number; the catch below then
                // returns only the entries read before that key.
                dataMap[key] = getLong(key)
            }
            return dataMap
        } catch (e: Exception) {
            logger.log(1, e) { "$tag jsonToMap() : " }
            return dataMap
        }
    }

    private fun JSONObject.toMetaData(): Map<String, Any> {
        if (!has("meta_data")) return emptyMap()
        // Called with an argument, so this resolves to the imported `CoreUtils.jsonToMap` helper,
        // not to the Long-only extension above.
        return jsonToMap(getJSONObject("meta_data"))
    }

    /**
     * Extension function of [JSONObject] which transforms [JSONObject] to [Template].
     *
     * @return [Template]?
     **/
    private fun JSONObject.toTemplate(): Template? {
        return TemplateParser(this, logger).parse()
    }

    @Throws(JSONException::class)
    fun toDisplayControls(displayJson: JSONObject): DisplayControls {
        // Every limit defaults to -1 when absent, and `resolveExpiry` treats -1 as not set.
        val expiryTime = displayJson.optLong("expire_at", -1L)
        val expireAfterSeen = displayJson.optLong("expire_after_seen", -1L)
        val expireAfterDelivered = displayJson.optLong("expire_after_delivered", -1L)
        val maxTimesToDisplay = displayJson.optLong("max_times_to_show", -1L)
        // A show_time object that is present but lacks start_time or end_time makes `getString`
        // throw, so this method throws even though most fields are optional.
        val showTime = displayJson.optJSONObject("show_time").toShowTime()
        val isPinned = displayJson.optBoolean("is_pin", false)

        return DisplayControls(
            expiryTime,
            expireAfterSeen,
            expireAfterDelivered,
            maxTimesToDisplay,
            isPinned,
            showTime,
        )
    }

    private fun JSONObject?.toShowTime(): ShowTime {
        if (this == null) {
            // An absent show_time gives a ShowTime with empty start and end instead of null.
            return ShowTime("", "")
        }
        val startTime = getString("start_time")
        val endTime = getString("end_time")

        return ShowTime(startTime, endTime)
    }

    fun cardDataFromJson(cardJson: JSONObject): CardPayload? =
        try {
            // id and display_controls are required and throw if missing; user_activity is
            // optional, and any failure returns null so `parseCards` skips the card.
            val uniqueId = cardJson.getString("id")
            val userActivity = cardJson.optJSONObject("user_activity").toUserActivity()
            val displayControls =
                toDisplayControls(cardJson.getJSONObject("display_controls"))
            CardPayload(
                uniqueId,
                userActivity,
                displayControls,
                cardJson,
            )
        } catch (e: Exception) {
            logger.log(1, e) { "$tag cardDataFromJson() : " }
            null
        }

    @Throws(JSONException::class)
    fun parseCards(cardsArray: JSONArray): List<CardPayload> {
        val campaignList = mutableListOf<CardPayload>()
        val cardsCount = cardsArray.length()
        for (index in 0 until cardsCount) {
            // `getJSONObject` throws here if an element is not an object; that exception is not
            // caught and aborts the whole array.
            val campaignJson = cardsArray.getJSONObject(index)
            val campaign = cardDataFromJson(campaignJson)
            campaign?.let { campaignList.add(it) }
        }
        return campaignList
    }

    private fun cardMetaFromEntity(cardEntity: Card2): CardItem? =
        try {
            val id = cardEntity.id
            val cardId = cardEntity.cardId
            val category = cardEntity.category
            val isPinned = cardEntity.isPinned
            val campaignState = cardEntity.campaignState
            val deletionTime = cardEntity.deletionTime
            // Display controls are parsed again from the stored payload, so a payload without
            // display_controls drops the card from the meta list.
            val displayControls =
                toDisplayControls(cardEntity.campaignPayload.getJSONObject("display_controls"))
            val metaData = cardEntity.campaignPayload.toMetaData()
            val isInvalidated = cardEntity.isNewCard
            val updatedTime = cardEntity.lastUpdatedTime
            CardItem(
                id,
                cardId,
                category,
                isPinned,
                campaignState,
                deletionTime,
                displayControls,
                metaData,
                isInvalidated,
                updatedTime,
                cardEntity.campaignPayload,
            )
        } catch (e: Exception) {
            logger.log(1, e) { "$tag cardMetaFromCardModel() : " }
            null
        }

    fun cardEntitiesFromPayloads(
        cardPayloadList: List<CardPayload>,
        uniqueId: String,
    ): List<Card2> =
        buildList {
            // Results keep input order; payloads that fail to convert are left out rather than
            // failing the batch.
            for (cardPayload in cardPayloadList) {
                val card = cardPayloadToEntity(cardPayload, uniqueId)
                card?.let(::add)
            }
        }

    fun cardMetasFromEntities(cardEntityList: List<Card2>): List<CardItem> =
        buildList {
            for (cardEntity in cardEntityList) {
                val cardMeta = cardMetaFromEntity(cardEntity)
                cardMeta?.let(::add)
            }
        }

    fun cardTemplatesFromMetas(cardMetaList: List<CardItem>): List<CardTemplate> =
        buildList {
            for (cardMeta in cardMetaList) {
                val cardTemplate = cardTemplateFromMeta(cardMeta)
                cardTemplate?.let(::add)
            }
        }

    private fun cardTemplateFromMeta(cardMeta: CardItem): CardTemplate? =
        try {
            // If the template parser returns null, the function returns null and the card is
            // skipped with no log entry.
            val template = cardMeta.campaignPayload.getJSONObject("template_data").toTemplate()
                ?: return null
            val templateInfo = CardTemplateInfo(
                cardMeta.isPinned,
                cardMeta.campaignState,
                cardMeta.deletionTime,
                cardMeta.displayControl,
                cardMeta.metaData,
                cardMeta.isNewCard,
                cardMeta.updatedTime,
                cardMeta.campaignPayload,
            )

            CardTemplate(
                cardMeta.id,
                cardMeta.cardId,
                cardMeta.category,
                template,
                templateInfo,
            )
        } catch (e: Exception) {
            logger.log(1, e) { "$tag cardTemplateFromMeta() : " }
            null
        }

    fun cardPayloadToEntity(cardPayload: CardPayload, uniqueId: String): Card2? {
        return try {
            // A new card has no local shows, so the count starts at 0 and adds the other devices'
            // counts: with show counts {"A": 2, "B": 3} and uniqueId "A", this is 0 + 5 - 2 = 3.
            val shownCount = sumShowCountExcept(0L, cardPayload, uniqueId)
            // Fields are the local show count, clicked, first received time (an unknown -1 becomes
            // now), first shown time, and the shown count from other devices.
            val campaignState = CampaignState(
                0L,
                cardPayload.globalCampaignState.isClicked,
                cardPayload.globalCampaignState.firstReceived.takeIf { it != -1L } ?: currentMillis(),
                cardPayload.globalCampaignState.firstShown,
                shownCount,
            )
            // Computed after campaignState so that the delivery-based fallback in `resolveExpiry`
            // sees the filled-in first received time.
            val expiresAt = resolveExpiry(cardPayload.displayControl, cardPayload.globalCampaignState, campaignState)
            // status is uppercased and must match a VisibilityStatus constant, or `valueOf` throws
            // and the card is dropped. updated_at is required, while category defaults to empty
            // and priority to 0. The trailing true and false fill the positions that
            // `updateCardEntity` fills from `isNewCard` and `isDeleted`.
            Card2(
                -1L,
                cardPayload.cardId,
                VisibilityStatus.valueOf(
                    cardPayload.campaignPayload
                        .getString("status")
                        .uppercase(),
                ),
                cardPayload.campaignPayload
                    .optString("category", ""),
                cardPayload.campaignPayload.getLong("updated_at"),
                cardPayload.campaignPayload,
                cardPayload.displayControl.pinned,
                campaignState,
                expiresAt,
                true,
                false,
                cardPayload.campaignPayload.optInt("priority", 0),
            )
        } catch (e: Exception) {
            logger.log(1, e) { "$tag cardDataToCardModel() : " }
            null
        }
    }

    // Absolute expiry wins; otherwise the relative expiry is added to the delivery or first-seen time.
    private fun resolveExpiry(
        displayControls: DisplayControls,
        userActivity: UserActivity,
        campaignState: CampaignState,
    ): Long {
        // Checks run in a fixed order, so a delivery-based limit wins over a seen-based one when
        // both are set. Example: expire_at 5000 returns 5000. Otherwise expire_after_delivered
        // 1000 with an unknown server delivery time and a local first received time of 2000
        // returns 3000.
        if (displayControls.expireAt != -1L) {
            return displayControls.expireAt
        }
        if (displayControls.expireAfterDelivered != -1L) {
            val first = if (userActivity.firstReceived != -1L) {
                userActivity.firstReceived
            } else {
                campaignState.firstReceived
            }
            return first + displayControls.expireAfterDelivered
        }
        // If neither the server nor the local state knows when the card was first seen, the card
        // gets no expiry (-1) until a seen time exists.
        if (displayControls.expireAfterSeen != -1L) {
            val base = if (userActivity.firstShown != -1L) {
                userActivity.firstShown
            } else if (campaignState.firstSeen == -1L) {
                return -1L
            } else {
                campaignState.firstSeen
            }
            return base + displayControls.expireAfterSeen
        }
        // No limit set at all means the card never expires, shown as -1.
        return -1L
    }

    // Adds the show counts of every other device to the given count.
    private fun sumShowCountExcept(
        current: Long,
        cardPayload: CardPayload,
        uniqueId: String,
    ): Long =
        (
            current +
                cardPayload.globalCampaignState
                    .showCounts.entries.map { it.value }.sum()
            ) - (cardPayload.globalCampaignState.showCounts[uniqueId] ?: 0L)

    /**
     * Throws instead of returning null; unlike creation, category is required here, and a bad
     * status or a missing updated_at also propagates to the caller.
     */
    @Throws(JSONException::class)
    fun updateCardEntity(
        cardPayload: CardPayload,
        savedCard: Card2,
        uniqueId: String,
    ): Card2 {
        // Starts from the saved local count rather than 0, so this device's own shows are counted
        // once from local state while the server's entry for this device is subtracted.
        val shownCount = sumShowCountExcept(savedCard.campaignState.localShowCount, cardPayload, uniqueId)
        // The local count is kept, clicked is sticky once either side has it, and the earliest
        // known first received time wins. Example: saved 100 and server 80 gives 80, while an
        // unknown server value (-1) keeps the saved 100.
        val newCampaignState = CampaignState(
            savedCard.campaignState.localShowCount,
            cardPayload.globalCampaignState.isClicked || savedCard.campaignState.clicked,
            if (cardPayload.globalCampaignState.firstReceived == -1L ||
                savedCard.campaignState
                    .firstReceived < cardPayload.globalCampaignState.firstReceived
            ) {
                savedCard.campaignState.firstReceived
            } else {
                cardPayload.globalCampaignState.firstReceived
            },
            if (cardPayload.globalCampaignState.firstShown != -1L &&
                cardPayload.globalCampaignState
                    .firstShown < savedCard.campaignState.firstSeen
            ) {
                cardPayload.globalCampaignState.firstShown
            } else {
                savedCard.campaignState.firstSeen
            },
            shownCount,
        )
        // A clicked card is always unpinned, whatever the server's is_pin says.
        val isPinned = if (newCampaignState.clicked) {
            false
        } else {
            cardPayload.displayControl.pinned
        }
        // The saved row id and the new-card and deleted flags carry over, so the update replaces
        // the stored content without changing those flags.
        return Card2(
            savedCard.id,
            cardPayload.cardId,
            VisibilityStatus.valueOf(
                cardPayload.campaignPayload
                    .getString("status")
                    .uppercase(),
            ),
            cardPayload.campaignPayload.getString("category"),
            cardPayload.campaignPayload.getLong("updated_at"),
            cardPayload.campaignPayload,
            isPinned,
            newCampaignState,
            resolveExpiry(cardPayload.displayControl, cardPayload.globalCampaignState, newCampaignState),
            savedCard.isNewCard,
            savedCard.isDeleted,
            cardPayload.campaignPayload.optInt("priority", 0),
        )
    }

    // Cards stored for a category are server card objects, parsed as on sync (no device's shows left out).
    @Throws(JSONException::class)
    fun parse(cardsArray: JSONArray): List<CardTemplate> =
        cardTemplatesFromMetas(cardMetasFromEntities(cardEntitiesFromPayloads(parseCards(cardsArray), "")))
}
