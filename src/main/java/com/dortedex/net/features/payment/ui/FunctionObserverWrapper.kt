/*
 * Wraps a one-argument function as a LiveData Observer of any value, so the function receives
 * every change and wrappers around the same function compare and hash alike.
 */
package com.dortedex.net.features.payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards observed values to the wrapped function; equality follows the wrapped function.
private class FunctionObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when both delegate to an equal
     * function, whatever its concrete class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
