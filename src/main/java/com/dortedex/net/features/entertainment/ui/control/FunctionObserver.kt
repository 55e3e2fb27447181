/*
 * Adapts a plain function into a LiveData Observer, calling the function with every value
 * delivered to onChanged.
 */
package com.dortedex.net.features.entertainment.ui.control

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each changed value to the wrapped function.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality is decided by the wrapped functions, so two adapters around the same function
     * compare equal; hashCode uses the same delegate to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
