/*
 * Wraps a lambda as a LiveData Observer and a FunctionAdapter, so two wrappers around the same
 * lambda are equal and hash alike.
 */
package com.dortedex.net.ui.myProfile

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserver<T>(private val function: (T) -> Unit) : androidx.lifecycle.Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        return function(value)
    }

    override fun getFunctionDelegate() = function

    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
