package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Turns the component's map of view-model providers into the ViewModelProvider.Factory the
 * screens receive. A class missing from the map is served by the provider of a mapped subclass,
 * if there is one.
 */
class ServiceModule {
    fun createFactory(viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val provider = viewModels[modelClass]
                    ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                    ?: throw IllegalArgumentException("Unknown view model class $modelClass")
                @Suppress("UNCHECKED_CAST")
                return provider.get() as T
            }
        }
}
