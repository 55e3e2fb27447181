/*
 * Generic response wrapper with nullable status, code, error text, payload and premium info.
 */
package app.model2

data class ApiResponse<T>(
    val status: Boolean? = null,
    val statusCode: Int? = null,
    val errorMessage: String? = null,
    val data: T? = null,
    val premium: Premium? = null
)
