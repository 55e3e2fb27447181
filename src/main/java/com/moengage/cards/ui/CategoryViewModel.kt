/*
 * Loads one category's cards from the repository on a background thread and publishes them as
 * LiveData. It also exposes the repository's status LiveData.
 */
package com.moengage.cards.ui

import app.cards.data.CardData as CardsResponse
import app.status.StatusRepository as CardRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger

internal class CategoryViewModel(private val repository: CardRepository) : ViewModel() {

    private val LOG_TAG = "CardsUI_1.5.1_CategoryViewModel"

    /**
     * A single thread runs fetches in the order they are submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val categories: MutableLiveData<CardsResponse> = MutableLiveData()

    val cards: LiveData<CardsResponse>
        get() = categories

    val hasUpdates: LiveData<Boolean>
        get() = repository.observeStatus()

    fun cardsForCategory(category: String) {
        Logger.print { "$LOG_TAG cardsForCategory(): " }
        executor.submit {
            fetchCards(category)
        }
    }

    private fun fetchCards(category: String) {
        val cardData = repository.getCategoryConfig(category)
        // postValue is needed because this runs on the executor thread, and several posts made
        // before the main thread runs collapse into the last one.
        categories.postValue(cardData)
    }

    override fun onCleared() {
        // Stops new fetches from being accepted, although already queued ones still run.
        executor.shutdown()
        super.onCleared()
    }
}
