/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer that forwards each changed value
 * to that function.
 */
package com.dortedex.net.payment.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver(
    private val function: Function1<@ParameterName(name = "it") Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    /**
     * Adapters count as equal when they wrap the same function, and hashCode agrees, so a second
     * adapter around that function matches the first.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()

    override val functionDelegate: Function<*>
        get() = function
}
