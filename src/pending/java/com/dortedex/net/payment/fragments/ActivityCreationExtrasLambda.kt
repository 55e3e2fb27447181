package com.dortedex.net.payment.fragments

import androidx.fragment.app.Fragment
import j1.a_2

class ActivityCreationExtrasLambda(private val extrasProducer: (() -> a_2)?, private val fragment: Fragment) : () -> a_2 {
    override fun invoke(): a_2 {
        // Caller-supplied extras win. Otherwise the activity defaults are used, which requires
        // attachment.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
