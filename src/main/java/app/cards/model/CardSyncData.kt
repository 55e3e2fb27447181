/*
 * Groups categories, an optional sync interval, deleted campaign IDs, card records, the all-tab
 * flag and accessibility data per image type.
 */
package app.cards.model

import accessibility.AccessibilityData
import com.moengage.cards.core.model.enums.CardStaticImageType
import org.json.JSONArray

class CardSyncData(
    val categoriesList: JSONArray,
    val syncInterval: SyncInterval?,
    val deletedCampaigns: Set<String>,
    val cardList: List<CardRecord>,
    val shouldShowAllTab: Boolean,
    val accessibilityData: Map<CardStaticImageType, AccessibilityData>
)
