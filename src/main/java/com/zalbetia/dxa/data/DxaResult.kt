package com.zalbetia.dxa.data

/**
 * Represents completed results of a given operation, returning only two possible outcomes:
 *
 * - Success(data) -> transaction was successful and data is available for further processing.
 *
 * – Error(exception) -> transaction was erroneous somewhere along the way and there's no data to pass downstream.
 */
sealed class DxaResult<T>(open val data: T? = null, open val error: Exception? = null) {
    /**
     * Each subtype sets only one of data or error; the other keeps its null default.
     */
    class Success<D>(override val data: D) : DxaResult<D>(data = data)
    class Error<D>(override val error: Exception) : DxaResult<D>(error = error)
}
