// Stand-in for the marketing SDK cards core's card repository (imported as cards.logic.CardStorage, not served):
// with no cards service in this build it holds no cards or categories, a sync brings nothing new, and
// updates, deletes and clears change nothing.
package cards.logic

import accessibility.AccessibilityData
import app.cards.data.CampaignState
import app.cards.model.CardEntity
import cards.api.CardsRepository
import com.moengage.cards.core.model.enums.CardStaticImageType
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.model.SdkInstance
import kotlinx.serialization.json.JsonObject
import local.LocalCardStorage
import org.json.JSONArray

class CardStorage internal constructor(
    private val remoteRepository: CardsRepository,
    private val localRepository: LocalCardStorage,
    private val sdkInstance: SdkInstance,
) {
    fun syncCards(syncType: SyncType, userIdentifiers: JsonObject?): Boolean = false

    fun getAllCards(): List<CardEntity> = emptyList()

    fun getCardCategories(): List<String> = emptyList()

    fun getCardsJsonForCategory(category: String): JSONArray = JSONArray()

    fun getStaticImagesAccessibilityData(): Map<CardStaticImageType, AccessibilityData> = emptyMap()

    fun updateCardMeta(cardId: String, campaignState: CampaignState, deletionTime: Long, deliveredLocally: Boolean) {}

    fun updateNewCardState(cardId: String, isNewCard: Boolean) {}

    fun deleteCard(cardId: String) {}

    fun deleteAllCards() {}

    fun clearSharedPreferences() {}

    fun clearData() {}
}
