package helpers

import com.google.gson.Gson
import network.ApiResponseBody
import retrofit2.HttpException

/** Reads the body of a failed HTTP call as the app's response envelope (status code, error message). */
object ErrorParser {
    /** Null for anything but an HttpException with a JSON body. */
    fun parse(error: Throwable?): ApiResponseBody? = try {
        (error as? HttpException)?.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ApiResponseBody::class.java) }
    } catch (e: Exception) {
        null
    }
}
