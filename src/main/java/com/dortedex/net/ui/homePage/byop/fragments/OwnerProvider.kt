/*
 * Casts the wrapped function's result to ViewModelStoreOwner, throwing if it is not one.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val function : Function0<*>) : Function0<ViewModelStoreOwner>
{
    override fun invoke() : ViewModelStoreOwner = function.invoke() as ViewModelStoreOwner
}
