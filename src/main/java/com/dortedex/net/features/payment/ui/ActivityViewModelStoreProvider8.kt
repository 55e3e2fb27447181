/*
 * Hands out the activity's ViewModelStore as a plain function object.
 */
package com.dortedex.net.features.payment.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider8(
    private val activity: ComponentActivity
) : () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        // The store is read on each call, not kept from construction.
        return activity.viewModelStore
    }
}
