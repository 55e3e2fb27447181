/*
 * An error code, an optional message and whether a failure event should follow.
 */
package app.inapp.model

data class ErrorData(
    val code: Int,
    val errorMessage: String?,
    val shouldTriggerFailureEvent: Boolean
)
