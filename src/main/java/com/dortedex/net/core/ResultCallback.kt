package com.dortedex.net.core

/**
 * Result of a use case call as a state: [Resource.Success] from mapSuccessState, or
 * [Resource.Error] from mapErrorState. Payment use cases report the plain body and an error text with its HTTP code.
 */
interface ResultCallback<in T> {
    fun onSuccess(result: Resource<T>) {}

    fun onError(error: Resource<T>) {}

    fun onSuccess(result: T) {}

    fun onError(message: String, code: Int) {}
}
