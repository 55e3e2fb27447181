package com.dortedex.net.core

/**
 * Result of a use case call as a state: [Resource.Success] from mapSuccessState, or
 * [Resource.Error] from mapErrorState.
 */
interface ResultCallback<T> {
    fun onSuccess(result: Resource<T>)

    fun onError(error: Resource<T>)
}
