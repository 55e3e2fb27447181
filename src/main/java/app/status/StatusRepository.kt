package app.status

import androidx.lifecycle.LiveData
import app.cards.data.CardData

/**
 * Exposes SDK sync status and per-category card data to the app.
 */
interface StatusRepository {
    /**
     * Registers a listener with the SDK and returns the status it reports
     */
    fun observeStatus(): LiveData<Boolean>

    /**
     * Returns the card data of a category, if any
     */
    fun getCategoryConfig(category: String): CardData?
}
