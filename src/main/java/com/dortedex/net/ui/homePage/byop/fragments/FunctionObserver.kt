/*
 * Adapts a one-argument function to a lifecycle Observer, forwarding every onChanged value to that
 * function.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function : Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter
{
    // Two observers are equal when they wrap equal functions, and hashCode uses the same delegate,
    // so removing an observer built around an equal function matches this one.
    override fun equals(other : Any?) : Boolean
    {
        if (other is Observer<*> && other is FunctionAdapter)
        {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate() : Function<*> = function

    override fun hashCode() : Int = functionDelegate.hashCode()

    override fun onChanged(value : Any?)
    {
        function(value)
    }
}
