/*
 * Adapts a Kotlin function to an androidx Observer, forwarding each changed value to that
 * function.
 */
package com.dortedex.net.payment.fragments

import kotlin.Function
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) { function(value) }

    /**
     * Adapters are equal when they wrap equal functions, so one rebuilt from the same function
     * matches an already registered observer; hashCode agrees by hashing that same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
