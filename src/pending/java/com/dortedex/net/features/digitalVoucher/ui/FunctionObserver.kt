package com.dortedex.net.features.digitalVoucher.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer.
 */
class FunctionObserver<T>(
    private val observer: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        observer(value)
    }

    override val functionDelegate: Function<*>
        get() = observer

    /**
     * Two wrappers of the same lambda compare equal and have the same hash.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int =
        functionDelegate.hashCode()

}
