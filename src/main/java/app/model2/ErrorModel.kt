/*
 * Error details defaulting to empty path and message, code -1.
 */
package app.model2

data class ErrorModel(
    val path: String = "",
    val code: Int = -1,
    val message: String = "",
    val scope: String? = null
)
