/*
 * Wraps a lambda as a lifecycle Observer that passes every emitted value straight to it. Equality
 * and hashing follow the wrapped function, not the wrapper, so any collection keyed by observer
 * treats two wrappers of one lambda as the same entry.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to a function (SAM conversion alternative)
 */
private class FunctionDelegateObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Both checks are needed: the other object must be an Observer and expose a delegate
        // before the delegates can be compared.
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, so equal wrappers always share a hash code.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
