/*
 * Maps a Retrofit Response to DxaHttpResult, and a successful status with a null body still counts
 * as unexpected.
 */
package com.zalbetia.dxa.data

import retrofit2.Response

fun <T> Response<T>.getResult(): DxaHttpResult<T> {
    return if (isSuccessful) {
        val body = body()
        if (body != null) {
            DxaHttpResult.Expected(body)
        } else {
            // The code stays at its default of -1.
            DxaHttpResult.Unexpected(message = "Request was ok but response's body is null!")
        }
    } else {
        DxaHttpResult.Unexpected(
            code = code(),
            message = errorBody()?.string() ?: "no error body!"
        )
    }
}
