/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on the first call.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(private val lazy : Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>
{
    override fun invoke() : ViewModelStore = lazy.value.viewModelStore
}
