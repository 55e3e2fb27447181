/*
 * Returns the activity's own ViewModelStore on every call, so view models stay scoped to it.
 */
package com.dortedex.net.features.payment.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProvider5(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
