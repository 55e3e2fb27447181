/*
 * Failure result carrying an error code and message; RestClient turns any thrown error into code
 * -100.
 */
package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseFailure")
class ResponseFailure internal constructor(
    val errorCode: Int,
    val errorMessage: String
) : ApiResponse
