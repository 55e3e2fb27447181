package com.dortedex.net.config

import network.ApiError

/** State of a request a screen observes: running, done with its data, failed with the server's error, or offline. */
sealed class DataState<out T> {
    object Loading : DataState<Nothing>()
    data class Success<out T>(val data: T) : DataState<T>()
    data class Error(val error: ApiError) : DataState<Nothing>()
    object Done : DataState<Nothing>()
    object NoConnection : DataState<Nothing>()
}
