package errors

import com.google.gson.Gson
import network.ApiResponseBody
import retrofit2.HttpException

/** Reads the back end's error envelope out of a failed call; null when there is none. */
object ErrorResponseParser {
    fun parse(e: Throwable): ApiResponseBody? = try {
        (e as? HttpException)?.response()?.errorBody()?.string()?.takeIf { it.isNotBlank() }
            ?.let { Gson().fromJson(it, ApiResponseBody::class.java) }
    } catch (ex: Exception) {
        null
    }
}
