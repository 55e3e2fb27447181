/*
 * Supplies CreationExtras for ViewModel creation, taking the given producer's result first.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducerSecond(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * If the producer is absent or yields null, the host activity's default extras are used; this
     * throws when the fragment has no activity.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
