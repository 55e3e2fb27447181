/*
 * Bridges the card SDK to the status contract: observeStatus asks SdkHelper to fetch cards and
 * returns one shared LiveData, which the fetch callback later fills through updateStatus.
 * getCategoryConfig is a direct lookup through SdkHelper with no caching.
 */
package app.status

import cardsdk.SdkHelper
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cards.data.CardData
import app.cards.data.SyncCompleteData

class StatusRepositoryImpl(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : StatusRepository {

    /**
     * Single instance for the object's lifetime, so every observeStatus caller gets the same
     * stream.
     */
    private val statusLiveData = MutableLiveData<Boolean>()

    // -----------------------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------------------

    override fun observeStatus(): LiveData<Boolean> {
        SdkHelper.fetchCards(context) { data ->
            updateStatus(data)
        }
        return statusLiveData
    }

    override fun getCategoryConfig(category: String): CardData? =
        SdkHelper.getCardsByCategory(context, category)

    // -----------------------------------------------------------------------------
    // Internal helpers
    // -----------------------------------------------------------------------------

    private fun updateStatus(syncData: SyncCompleteData?) {
        // A missing sync result counts as not updated, so observers see false.
        if (syncData == null) {
            statusLiveData.value = false
        } else {
            statusLiveData.value = syncData.updated
        }
    }
}
