/*
 * Holds a call's outcome: a success flag, the raw payload string (which may be null) and the
 * status code.
 */
package network

data class ApiResult(
    val isSuccess: Boolean,
    val data: String?,
    val statusCode: Int
)
