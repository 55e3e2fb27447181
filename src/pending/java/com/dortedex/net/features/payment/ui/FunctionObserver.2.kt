/*
 * Observer that passes each value it receives directly to the wrapped lambda, with no filtering.
 */
package com.dortedex.net.features.payment.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a Kotlin function; equality follows the wrapped function
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both observers and function adapters can be equal. Two wrappers
        // around the same lambda compare equal.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Hashes the same delegate that equals compares, so equal observers hash alike.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
