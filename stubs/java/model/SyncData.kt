// Stand-in for the marketing SDK cards module's sync response model (not served), as the bundled
// CardRepository reads it.
package model

import app.cards.model.CardRecord
import app.cards.model.SyncInterval
import org.json.JSONArray

class SyncData(
    val syncInterval: SyncInterval?,
    val isSynced: Boolean,
    val deletedCardIds: Set<String>,
    val categories: JSONArray,
    val cardPayloads: List<CardRecord>,
)
