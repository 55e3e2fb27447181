/*
 * Wraps a single string payload in its data field.
 */
package app.model2

data class ResponseForgotMsisdn(
    val data: String,
)
