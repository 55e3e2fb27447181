/*
 * Supplies the activity's ViewModelStore, which is read on each call instead of being captured at
 * construction.
 */
package com.dortedex.net.features.payment.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter5(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
