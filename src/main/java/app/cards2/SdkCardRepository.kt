/*
 * Implements StatusRepository by wrapping a local StatusRepository, so callers get exactly the
 * LiveData and CardData results of the wrapped instance.
 */
package app.cards2

import com.moengage.core.internal.model.SdkInstance
import androidx.lifecycle.LiveData
import app.cards.data.CardData
import app.status.StatusRepository

// Forwards every call to the local repository.
class SdkCardRepository(
    private val localRepository: StatusRepository,
    @Suppress("unused") private val sdkInstance: SdkInstance,
) : StatusRepository {

    override fun observeStatus(): LiveData<Boolean> = localRepository.observeStatus()

    /**
     * A null from the local lookup for an unknown category passes through unchanged.
     */
    override fun getCategoryConfig(category: String): CardData? {
        return localRepository.getCategoryConfig(category)
    }
}
