/*
 * Builds view models for the cards UI and gives each CategoryViewModel the repository passed to
 * the factory; a failure while building one ends in the same IllegalArgumentException.
 */
package com.moengage.cards.ui

import app.status.StatusRepository as CardRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import logging.Logger

class ViewModelFactory(private val repository: CardRepository) : ViewModelProvider.Factory {
    private val logTag = "CardsUI_1.5.1_ViewModelFactory"

    /**
     * Any other requested class falls through to the exception after the try block.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // This is true when modelClass is CategoryViewModel or one of its supertypes, such as
            // ViewModel itself.
            if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
                return CategoryViewModel(repository) as T
            }
        } catch (e: Exception) {
            Logger.print(1, e) { "$logTag create() : " }
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
