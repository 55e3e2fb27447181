/*
 * Wraps a Kotlin lambda as a LiveData Observer, taking equality and hash from the wrapped lambda,
 * so two wrappers around the same lambda compare equal.
 */
package com.dortedex.net.features.digitalVoucher.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val observer: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        observer(value)
    }

    override fun getFunctionDelegate(): Function<*> = observer

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()

}
