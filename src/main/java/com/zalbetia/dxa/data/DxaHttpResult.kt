/*
 * Carries either a decoded HTTP body or a status code with an error message.
 */
package com.zalbetia.dxa.data

sealed class DxaHttpResult<out T> {
    data class Expected<T>(val result: T) : DxaHttpResult<T>()
    data class Unexpected(val code: Int = -1, val message: String) : DxaHttpResult<Nothing>()
}
