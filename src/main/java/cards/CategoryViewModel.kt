/*
 * Loads the cards of one category off the main thread and exposes them as LiveData. loadCategory
 * queues a repository lookup on a single background thread, and the result is posted to cards for
 * getCards observers. With one thread, lookups run in submission order.
 */
package cards

import logging.Logger as Logger2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cards.data.CardData
import app.status.StatusRepository as CardsRepository
import java.util.concurrent.Executors

class CategoryViewModel(private val repository: CardsRepository) : ViewModel() {
    private val tag = "CardsUI_3.1.1_CategoryViewModel"
    private fun logPrefix() = "$tag cardsForCategory(): "
    /**
     * Shut down in onCleared; no lookups run after the ViewModel is cleared.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private val cards = MutableLiveData<CardData>()

    private fun fetchCards(category: String) {
        val cardData = repository.getCategoryConfig(category)
        // postValue is used because this runs on the executor thread; rapid posts may merge, so
        // observers see only the latest value.
        cards.postValue(cardData)
    }

    fun loadCategory(category: String) {
        Logger2.log { logPrefix() }
        executor.submit { fetchCards(category) }
    }

    fun getCards(): LiveData<CardData> = cards

    override fun onCleared() {
        executor.shutdown()
        super.onCleared()
    }

    /**
     * Read from the repository on every access rather than cached here.
     */
    val loadingState: LiveData<Boolean>
        get() = repository.observeStatus()
}
