/*
 * Holds a success flag, an error code (0 by default) and an optional error message.
 */
package network

data class ErrorInfo(
    val isSuccess: Boolean,
    val errorCode: Int = 0,
    val errorMessage: String? = null
)
