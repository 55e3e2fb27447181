/*
 * Supplies CreationExtras for view model creation; it uses the given producer's result if a
 * producer is set, otherwise the activity's default creation extras.
 */
package com.dortedex.net.features.payment.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
