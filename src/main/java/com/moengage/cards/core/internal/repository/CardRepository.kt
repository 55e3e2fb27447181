/*
 * Combines a remote and a local card repository behind one object and adds the card sync logic on
 * top of them. Every interface method is forwarded unchanged to the matching repository. syncCards
 * decides whether a sync is due, sends the request, and applies the response to local storage:
 * server-side deletions, categories, deleted-id bookkeeping and card merging. State is shared
 * across calls through the per-instance cache from CardCacheManager, which holds syncState,
 * deletedCardIds and newCardIds. syncCards and mergeCardPayloads fill that cache, and
 * flushDeletedCardIds and flushCardStats later drain it before uploading. Every network path and
 * getCardsByCategory first checks isModuleEnabled.
 */
package com.moengage.cards.core.internal.repository

import account.AccountMeta
import cache.CardCacheManager
import app.cards.model.CardEntity as Card
import app.cards.model.CardMeta
import app.cards.model.CardRecord as CardPayload
import model.SyncData
import app.cards.model.SyncInterval
import request.CardDeleteRequest
import request.CardStatsRequest
import request.CardSyncRequest
import local.LocalRepository
import cards.logic.CardEvaluator as Evaluator
import remote.RemoteRepository
import app.cards.data.CampaignState
import utils.JsonObjectBuilder
import utils.TimeUtils as TimeProvider
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.utils.CoreUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sdk.NetworkFailure
import sdk.NetworkResult
import sdk.NetworkSuccess
import com.moengage.core.internal.model.SdkInstance

/**
 * Implements both repository interfaces by delegation, so callers need only this one object.
 * sdkInstance supplies the logger and the remote config, and it is the key for looking up the
 * shared cache.
 */
internal class CardRepository(
    private val remoteRepository: RemoteRepository,
    private val localRepository: LocalRepository,
    private val sdkInstance: SdkInstance
) : RemoteRepository, LocalRepository {

    /**
     * The three network calls forward the request unchanged. The sync methods below branch on
     * whether the result is NetworkSuccess or NetworkFailure.
     */
    override fun requestCardSync(syncRequest: CardSyncRequest): NetworkResult {
        return remoteRepository.requestCardSync(syncRequest)
    }

    override fun postCardStats(statsRequest: CardStatsRequest): NetworkResult {
        return remoteRepository.postCardStats(statsRequest)
    }

    override fun deleteCards(deleteRequest: CardDeleteRequest): NetworkResult {
        return remoteRepository.deleteCards(deleteRequest)
    }

    @Throws(JSONException::class)
    override fun getStoredCardIds(): List<String> {
        return localRepository.getStoredCardIds()
    }

    override fun getCardIdsWithStats(): Set<String> {
        return localRepository.getCardIdsWithStats()
    }

    /**
     * getPinnedCardForCategory uses the ordered list, while getCardsByCategory uses the unordered
     * getAllCards for the remaining cards.
     */
    override fun getAllCardsOrdered(): List<Card> {
        return localRepository.getAllCardsOrdered()
    }

    override fun getAllCards(): List<Card> {
        return localRepository.getAllCards()
    }

    override fun getCard(cardId: String): Card? {
        return localRepository.getCard(cardId)
    }

    override fun getCategoryCards(category: String): List<Card> {
        return localRepository.getCategoryCards(category)
    }

    override fun getCardsMap(): Map<String, Card> {
        return localRepository.getCardsMap()
    }

    override fun clearCards() {
        return localRepository.clearCards()
    }

    /**
     * Returns the count reported by the local store. syncCards ignores it when applying server
     * deletions.
     */
    override fun deleteCardById(cardId: String): Int {
        return localRepository.deleteCardById(cardId)
    }

    override fun saveCards(newCardList: List<Card>, updateCardList: List<Card>) {
        return localRepository.saveCards(newCardList, updateCardList)
    }

    override fun clearCardStats() {
        return localRepository.clearCardStats()
    }

    override fun setLastSyncTime(time: Long) {
        return localRepository.setLastSyncTime(time)
    }

    override fun updateCardClickStatus(cardId: String, clicked: Boolean): Int {
        return localRepository.updateCardClickStatus(cardId, clicked)
    }

    override fun clearDeletedCards() {
        return localRepository.clearDeletedCards()
    }

    /**
     * cacheDeletedCardIds calls this only after copying the deleted ids into the cache, using the
     * same cutoff time.
     */
    override fun deleteCardsSyncedBefore(time: Long): Int {
        return localRepository.deleteCardsSyncedBefore(time)
    }

    override fun setCardsSynced(synced: Boolean) {
        return localRepository.setCardsSynced(synced)
    }

    override fun storeDeletedCardIds(cardIds: Set<String>) {
        return localRepository.storeDeletedCardIds(cardIds)
    }

    override fun isCardsSynced(): Boolean {
        return localRepository.isCardsSynced()
    }

    override fun setLastStatsSyncTime(time: Long) {
        return localRepository.setLastStatsSyncTime(time)
    }

    override fun getCardIdsForSync(): List<String> {
        return localRepository.getCardIdsForSync()
    }

    override fun getLastSyncTime(): Long {
        return localRepository.getLastSyncTime()
    }

    override fun getLastStatsSyncTime(): Long {
        return localRepository.getLastStatsSyncTime()
    }

    override fun getAccountMeta(): AccountMeta {
        return localRepository.getAccountMeta()
    }

    override fun getSyncInterval(): SyncInterval {
        return localRepository.getSyncInterval()
    }

    override fun getCardsForCategory(category: String): List<Card> {
        return localRepository.getCardsForCategory(category)
    }

    override fun saveCategories(categories: JSONArray) {
        return localRepository.saveCategories(categories)
    }

    override fun removeCardStatsIds(cardIds: Set<String>) {
        return localRepository.removeCardStatsIds(cardIds)
    }

    override fun updateCardState(
        cardId: String,
        campaignState: CampaignState,
        unReadCount: Boolean,
        inboxSeenTs: Long
    ): Int {
        return localRepository.updateCardState(cardId, campaignState, unReadCount, inboxSeenTs)
    }

    override fun getDeletedCardIdsBefore(time: Long): Set<String> {
        return localRepository.getDeletedCardIdsBefore(time)
    }

    override fun getDeletedCardIds(): Set<String> {
        return localRepository.getDeletedCardIds()
    }

    /**
     * Can throw JSONException; syncCards lets it propagate to its caller.
     */
    @Throws(JSONException::class)
    override fun setSyncInterval(syncInterval: SyncInterval) {
        return localRepository.setSyncInterval(syncInterval)
    }

    /**
     * isFeatureEnabled and isSdkEnabled are two of the four conditions that isModuleEnabled
     * combines.
     */
    override fun isFeatureEnabled(): Boolean {
        return localRepository.isFeatureEnabled()
    }

    override fun isSdkEnabled(): Boolean {
        return localRepository.isSdkEnabled()
    }

    // Business logic starts here!

    fun flushDeletedCardIds() {
        // The ids are stored before the cache is cleared, otherwise they would be lost.
        // syncDeletedCards then uploads the whole local deleted set, including these ids.
        storeDeletedCardIds(CardCacheManager.getCache(sdkInstance).deletedCardIds)
        CardCacheManager.getCache(sdkInstance).deletedCardIds.clear()
        syncDeletedCards()
    }

    fun flushCardStats() {
        // newCardIds holds cards inserted by the latest merge. Their stats ids are removed before
        // syncCardStats reads getCardIdsWithStats. The set is cleared whether or not it was empty.
        val cache = CardCacheManager.getCache(sdkInstance)

        if (cache.newCardIds.isNotEmpty()) {
            removeCardStatsIds(cache.newCardIds)
        }

        cache.newCardIds.clear()

        syncCardStats()
    }

    @Throws(NetworkRequestDisabledException::class, JSONException::class)
    fun syncCards(syncType: SyncType): Boolean {
        // Locks on the class object, so syncs from all CardRepository instances run one at a time,
        // not only syncs for the same sdkInstance.
        synchronized(CardRepository::class.java) {
            // Throws instead of returning false, so callers can tell a disabled module apart from
            // a sync that was not needed.
            if (!isModuleEnabled()) {
                throw NetworkRequestDisabledException("Account/SDK disabled.")
            }
            sdkInstance.logger.log {
                "${logTag} syncCards() : Will try to sync cards, type: $syncType"
            }
            // Captured once, before the request. The same instant is stored as the last sync time
            // and used as the cutoff in cacheDeletedCardIds.
            val currentTime = TimeProvider.currentMillis()
            sdkInstance.logger.log {
                "${logTag} syncCards() : Last Sync Time: ${getLastSyncTime()}"
            }
            sdkInstance.logger.log {
                "${logTag} syncCards() : Sync Interval: ${getSyncInterval()}"
            }
            // The decision is delegated to the evaluator, using the cached syncState, the interval
            // for this sync type, the stored last sync time and now.
            val shouldSyncCards = Evaluator(sdkInstance.logger).shouldSyncData(
                CardCacheManager.getCache(sdkInstance).syncState,
                getIntervalForSyncType(syncType),
                getLastSyncTime(),
                currentTime
            )
            if (shouldSyncCards.not()) {
                sdkInstance.logger.log {
                    "${logTag} syncCards() : Sync not required."
                }
                return false
            }
            sdkInstance.logger.log {
                "${logTag} syncCards() : Syncing Cards."
            }
            // getLastSyncTime still returns the previous value here, because setLastSyncTime runs
            // only after a successful response.
            val syncRequest = CardSyncRequest(
                getAccountMeta(),
                CoreUtils.getDefaultParams(),
                getLastSyncTime(),
                getCardIdsForSync()
            )

            // The value of this when is the method's result, and a NetworkFailure changes nothing
            // locally.
            return when (val result = requestCardSync(syncRequest)) {
                is NetworkSuccess -> {
                    val syncCards = result.data as SyncData
                    setLastSyncTime(currentTime)
                    // The stored interval is replaced only when the response carries one; a null
                    // keeps the current setting.
                    syncCards.syncInterval?.let(::setSyncInterval)
                    setCardsSynced(syncCards.isSynced)

                    // Lets a response that only deletes cards still report a change. For example,
                    // 2 deleted ids and 0 payloads return true, while 0 and 0 return false.
                    var hasCardsDeleted = false
                    if (syncCards.deletedCardIds.isNotEmpty()) {
                        syncCards.deletedCardIds.let {
                            it.forEach { cardId ->
                                deleteCardById(cardId)
                            }
                        }
                        hasCardsDeleted = true
                    }

                    saveCategories(syncCards.categories)

                    // Runs after categories are saved and before payloads are merged, with the
                    // same currentTime cutoff.
                    cacheDeletedCardIds(currentTime)

                    // Copied into a mutable map so the merge can remove matched entries without
                    // touching the map returned by the store.
                    val localCards = getCardsMap().toMutableMap()
                    if (syncCards.cardPayloads.isEmpty()) {
                        return hasCardsDeleted
                    }
                    // Returns true whenever any payload arrived, even if parsing drops all of
                    // them.
                    mergeCardPayloads(localCards, syncCards.cardPayloads, syncRequest)
                    true
                }
                is NetworkFailure -> false
            }
        }
    }

    /**
     * Ids returned by getDeletedCardIdsBefore are queued in the cache for a later
     * flushDeletedCardIds. Then cards synced before the cutoff are removed from the store.
     */
    private fun cacheDeletedCardIds(currentTime: Long) {
        val deletedCardIds = getDeletedCardIdsBefore(currentTime)

        if (deletedCardIds.isNotEmpty()) {
            CardCacheManager.getCache(sdkInstance).deletedCardIds.addAll(deletedCardIds)
        }

        deleteCardsSyncedBefore(currentTime)
    }

    /**
     * The when has to cover every SyncType, so adding a new enum constant forces a new branch
     * here.
     */
    private fun getIntervalForSyncType(syncType: SyncType): Long {
        val syncInterval = getSyncInterval()
        return when (syncType) {
            SyncType.APP_OPEN -> syncInterval.appOpen
            SyncType.INBOX_OPEN -> syncInterval.appInbox
            SyncType.PULL_TO_REFRESH -> syncInterval.pullToRefresh
            SyncType.IMMEDIATE -> syncInterval.immediate
        }
    }

    /**
     * When there are no local cards, every payload is saved as new and no ids are added to
     * newCardIds. Otherwise a matched payload updates the existing entity, and an unmatched one is
     * converted, with null results dropped. Example: local {a,b} and payloads a,c give updated [a]
     * and new [c], newCardIds gains c, and b is left untouched.
     */
    @Throws(JSONException::class)
    private fun mergeCardPayloads(
        localCards: MutableMap<String, Card>,
        cardPayloads: List<CardPayload>,
        syncRequest: CardSyncRequest
    ) {
        val cardParser = CardParser(sdkInstance.logger)
        if (localCards.isEmpty()) {
            saveCards(
                cardParser.cardEntitiesFromPayloads(cardPayloads, syncRequest.uniqueId),
                emptyList()
            )
            return
        }

        val deviceCards = mutableListOf<Card>()
        val updatedCards = mutableListOf<Card>()
        cardPayloads.forEach { payload ->
            val card = localCards[payload.cardId]
            if (card != null) {
                val updated = cardParser.updateCardEntity(payload, card, syncRequest.uniqueId)
                localCards.remove(payload.cardId)
                updatedCards.add(updated)
                return@forEach
            } else {
                val deviceCard = cardParser.cardPayloadToEntity(payload, syncRequest.uniqueId)
                if (deviceCard != null) {
                    deviceCards.add(deviceCard)
                }
            }
        }

        // SAVE
        deviceCards.forEach {
            // Recorded before saving so that flushCardStats can later drop stats ids for these new
            // cards.
            CardCacheManager.getCache(sdkInstance).newCardIds.add(it.cardId)
        }

        saveCards(deviceCards, updatedCards)
    }

    /**
     * Every exception is caught and logged at level 1. Local deleted ids are cleared only on
     * success, so after a failure the same ids are sent on the next call.
     */
    fun syncDeletedCards() {
        try {
            sdkInstance.logger.log {
                "$logTag syncDeletedCards() : Will sync deleted cards."
            }
            if (!isModuleEnabled()) return
            val deletedIds = getDeletedCardIds()
            if (deletedIds.isEmpty()) {
                sdkInstance.logger.log {
                    "$logTag syncDeletedCards() : No cards to delete."
                }
                return
            }
            sdkInstance.logger.log {
                "$logTag syncDeletedCards() : Deleting cards: $deletedIds"
            }
            // The whole deleted-id set goes in a single request.
            val request = CardDeleteRequest(getAccountMeta(), deletedIds, CoreUtils.getDefaultParams())
            when (deleteCards(request)) {
                is NetworkSuccess -> {
                    clearDeletedCards()
                }
                else -> Unit
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$logTag syncDeletedCards() : "
            }
        }
    }

    /**
     * Has no try block, so exceptions reach the caller. Ids whose card is no longer stored are
     * skipped. For example, stats ids {x,y} with only x stored send one object, and if none remain
     * no request is made.
     */
    fun syncCardStats() {
        sdkInstance.logger.log { "$logTag syncCardStats() : Will sync stats now" }
        if (!isModuleEnabled()) return
        val cardIdsWithStats = getCardIdsWithStats()
        sdkInstance.logger.log { "$logTag syncCardStats() : Will sync stats for ids: $cardIdsWithStats" }
        if (cardIdsWithStats.isEmpty()) return
        val array = JSONArray()
        cardIdsWithStats.forEach {
            val card = getCard(it) ?: return@forEach
            array.put(cardStatsToJson(card))
        }
        if (array.length() == 0) {
            sdkInstance.logger.log { "$logTag syncCardStats() : Not stats to sync" }
            return
        }
        val statsRequest = CardStatsRequest(getAccountMeta(), CoreUtils.getDefaultParams(), array)
        val statsResult = postCardStats(statsRequest)
        when (statsResult) {
            is NetworkSuccess -> {
                // All stats are cleared and the time is recorded only on success; on failure they
                // stay for the next attempt.
                clearCardStats()
                setLastStatsSyncTime(TimeProvider.currentMillis())
            }
            is NetworkFailure -> Unit
        }
    }

    /**
     * Each field is added only when set, so zero counts, zero timestamps and false clicks are
     * omitted. For example, showCount 3, clicked false, firstReceived 0 and firstSeen 500 give
     * card_id, show_count and first_seen.
     */
    private fun cardStatsToJson(card: Card): JSONObject {
        val jsonBuilder = JsonObjectBuilder()
        jsonBuilder.putString("card_id", card.cardId)
        if (card.campaignState.localShowCount > 0) {
            jsonBuilder.putLong("show_count", card.campaignState.localShowCount)
        }
        if (card.campaignState.clicked) {
            jsonBuilder.putBoolean("is_clicked", true)
        }
        if (card.campaignState.firstReceived > 0) {
            jsonBuilder.putLong("first_delivered", card.campaignState.firstReceived)
        }
        if (card.campaignState.firstSeen > 0) {
            jsonBuilder.putLong("first_seen", card.campaignState.firstSeen)
        }
        return jsonBuilder.build()
    }

    /**
     * Returns the first card, in stored order, that the evaluator allows at the current time in
     * seconds. The category "All" searches all ordered cards. Errors are logged and yield null.
     */
    private fun getPinnedCardForCategory(category: String): CardMeta? = try {
        val cards = if (category == "All") {
            getAllCardsOrdered()
        } else {
            getCardsForCategory(category)
        }
        if (cards.isEmpty()) {
            null
        } else {
            val cachedCards = CardParser(sdkInstance.logger).cardMetasFromEntities(cards)
            val currentTime = TimeProvider.currentSeconds()

            val evaluator = Evaluator(sdkInstance.logger)
            cachedCards.firstOrNull { evaluator.canShowCard(it, currentTime) }
        }
    } catch (e: Exception) {
        sdkInstance.logger.log(1, e) {
            "${logTag} getPinnedCardForCategory() : "
        }
        null
    }

    /**
     * The output is the pinned card first, when one exists, followed by the evaluator-filtered
     * remaining cards. A disabled module or any exception returns an empty list.
     */
    fun getCardsByCategory(category: String): List<CardMeta> {
        try {
            sdkInstance.logger.log {
                "$logTag cardsByCategory() : Fetching for category: $category"
            }
            if (!isModuleEnabled()) return emptyList()
            val output = mutableListOf<CardMeta>()

            val pinnedCard = getPinnedCardForCategory(category)
            pinnedCard?.let { output.add(it) }
            val allCards = when (category) {
                "All" -> getAllCards()
                else -> getCategoryCards(category)
            }
            sdkInstance.logger.log { "$logTag cardsByCategory() : Cards for category $allCards" }
            val filterList = mutableListOf<Card>()
            allCards.forEach {
                // Excluding the pinned id keeps that card from appearing twice in the output.
                if (it.cardId != pinnedCard?.cardId) {
                    filterList.add(it)
                }
            }
            sdkInstance.logger.log { "$logTag cardsByCategory() : Filtered Cards: $filterList" }
            val cardMetaList = CardParser(sdkInstance.logger).cardMetasFromEntities(filterList)
            val evaluatedList = Evaluator(sdkInstance.logger).filterShowableCards(cardMetaList, TimeProvider.currentSeconds())
            output.addAll(evaluatedList)
            return output
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "${logTag} cardsByCategory() : "
            }
            return emptyList()
        }
    }

    private fun isModuleEnabled(): Boolean {
        // All four conditions must hold. The && chain stops at the first false one, so later
        // checks are skipped.
        val isEnabled =
            isSdkEnabled() && sdkInstance.remoteConfig.isAppEnabled &&
                sdkInstance.remoteConfig.moduleStatus.isCardsEnabled && isFeatureEnabled()
        sdkInstance.logger.log { "${logTag} isModuleEnabled() : isEnabled? $isEnabled" }
        return isEnabled
    }

    /**
     * Prefixes every log message written by this class.
     */
    private val logTag = "CardsCore_1.5.1_CardRepository"
}
