/*
 * Yields the view model store of a lazily resolved owner; the first invoke forces the lazy value.
 */
package com.dortedex.net.ui.homePage.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class MainFragmentViewModelsDefault18(private val viewModelLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = viewModelLazy.value.viewModelStore
}
