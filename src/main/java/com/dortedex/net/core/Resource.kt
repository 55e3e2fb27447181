package com.dortedex.net.core

import com.google.gson.JsonObject
import network.ApiError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException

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
        /** The failure: for an HTTP status, as [httpException] builds it; else, as when no response arrived, a plain one. */
        val throwable: Throwable get() = exception ?: if (error.code in 300..599) httpException(error) else Throwable(error.message)
        val message: String get() = error.message
    }
}

/** An [HttpException] with [error]'s status and a body carrying its message as `error_message`; its message is that message. */
private fun httpException(error: ApiError): HttpException = object : HttpException(retrofit2.Response.error<Any>(
    JsonObject().apply { addProperty("error_message", error.message) }.toString().toResponseBody("application/json".toMediaType()),
    okhttp3.Response.Builder().code(error.code).message(error.message).protocol(Protocol.HTTP_1_1)
        .request(Request.Builder().url("http://localhost/").build()).build()
)) {
    override val message: String get() = error.message
}
