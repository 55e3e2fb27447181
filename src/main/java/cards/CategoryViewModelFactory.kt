/*
 * Lets a ViewModelProvider build CategoryViewModel with the given repository; any other requested
 * class goes to the default create.
 */
package cards

import logging.Logger as Logger2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.status.StatusRepository as CardsRepository

class CategoryViewModelFactory(private val repository: CardsRepository) : ViewModelProvider.Factory {
        private val tag = "CardsUI_3.1.1_ViewModelFactory"
        private fun logPrefix() = "$tag create() : "

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            try {
                // True when the requested class is CategoryViewModel or one of its supertypes.
                if (modelClass.isAssignableFrom(CategoryViewModel::class.java)) {
                    return CategoryViewModel(repository) as T
                }
            } catch (e: Exception) {
                // A failure is logged and then falls through to super.create.
                Logger2.log(1, e) { logPrefix() }
            }
            return super.create(modelClass)
        }
}
