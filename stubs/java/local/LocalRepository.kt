// Stand-in for the marketing SDK cards module's local repository contract (not served): the card store
// calls the bundled CardRepository passes on.
package local

import account.AccountMeta
import app.cards.data.CampaignState
import app.cards.model.CardEntity
import app.cards.model.SyncInterval
import org.json.JSONArray

interface LocalRepository {
    fun getStoredCardIds(): List<String>
    fun getCardIdsWithStats(): Set<String>
    fun getAllCardsOrdered(): List<CardEntity>
    fun getAllCards(): List<CardEntity>
    fun getCard(cardId: String): CardEntity?
    fun getCategoryCards(category: String): List<CardEntity>
    fun getCardsMap(): Map<String, CardEntity>
    fun clearCards()
    fun deleteCardById(cardId: String): Int
    fun saveCards(newCardList: List<CardEntity>, updateCardList: List<CardEntity>)
    fun clearCardStats()
    fun setLastSyncTime(time: Long)
    fun updateCardClickStatus(cardId: String, clicked: Boolean): Int
    fun clearDeletedCards()
    fun deleteCardsSyncedBefore(time: Long): Int
    fun setCardsSynced(synced: Boolean)
    fun storeDeletedCardIds(cardIds: Set<String>)
    fun isCardsSynced(): Boolean
    fun setLastStatsSyncTime(time: Long)
    fun getCardIdsForSync(): List<String>
    fun getLastSyncTime(): Long
    fun getLastStatsSyncTime(): Long
    fun getAccountMeta(): AccountMeta
    fun getSyncInterval(): SyncInterval
    fun getCardsForCategory(category: String): List<CardEntity>
    fun saveCategories(categories: JSONArray)
    fun removeCardStatsIds(cardIds: Set<String>)
    fun updateCardState(cardId: String, campaignState: CampaignState, unReadCount: Boolean, inboxSeenTs: Long): Int
    fun getDeletedCardIdsBefore(time: Long): Set<String>
    fun getDeletedCardIds(): Set<String>
    fun setSyncInterval(syncInterval: SyncInterval)
    fun isFeatureEnabled(): Boolean
    fun isSdkEnabled(): Boolean
}
