/*
 * Successful result carrying the response data as one serializable string.
 */
package app.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.rest.ResponseSuccess")
class ResponseSuccess internal constructor(val data: String) : ApiResponse
