package com.dortedex.net.core

import network.ApiError

/**
 * State of a request as the screens show it.
 */
sealed class Resource<out T> {
    object Idle : Resource<Nothing>()

    object Loading : Resource<Nothing>()

    object Empty : Resource<Nothing>()

    object Unauthorized : Resource<Nothing>()

    data class Success<out T>(val data: T, val statusCode: Int = 200) : Resource<T>()

    data class Error<out T>(val error: ApiError, val exception: Throwable? = null) : Resource<T>() {
        val errorResponse: ApiError get() = error
        val throwable: Throwable get() = exception ?: Throwable(error.message)
        val message: String get() = error.message
    }
}
