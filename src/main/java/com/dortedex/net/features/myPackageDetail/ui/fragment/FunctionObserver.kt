/*
 * Wraps a plain Kotlin function as a LiveData Observer, passing each onChanged value straight to
 * it.
 */
package com.dortedex.net.features.myPackageDetail.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    /**
     * Exposes the wrapped function for the equality and hash checks below.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) { function(value) }

    // Observers wrapping the same function are equal, so they can be removed again
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality falls to the functions' own equals, whatever class the other wrapper is.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Hashes the function, so hashCode agrees with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
