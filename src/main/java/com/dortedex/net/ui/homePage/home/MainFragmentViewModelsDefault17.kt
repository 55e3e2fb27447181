/*
 * Turns whatever the producer returns into a ViewModelStoreOwner on each call.
 */
package com.dortedex.net.ui.homePage.home

import androidx.lifecycle.ViewModelStoreOwner

class MainFragmentViewModelsDefault17(private val producer: () -> Any?) :
    () -> ViewModelStoreOwner {
    /**
     * An unchecked non-null cast, so it throws when the result is null or another type.
     */
    override fun invoke() = producer() as ViewModelStoreOwner
}
