/*
 * Wraps a function as a LiveData observer whose equality and hash come from the wrapped function.
 * Two wrappers of the same function therefore count as one observer when observers are added or
 * removed.
 */
package com.dortedex.net.ui.homePage.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only another observer that is also backed by a function can be equal to this one.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
