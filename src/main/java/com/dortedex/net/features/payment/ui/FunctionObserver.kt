/*
 * Adapts a Kotlin function to a LiveData Observer and passes each new value to that function.
 */
package com.dortedex.net.features.payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Custom FunctionAdapter wrapper
private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)

    /**
     * Exposes the wrapped function so that equality and hashing can compare it.
     */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when the other is also a function adapter and both wrap equal
     * functions.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
