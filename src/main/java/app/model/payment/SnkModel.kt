/*
 * Immutable holder pairing a text value with a url string.
 */
package app.model.payment

data class SnkModel(
    val text: String,
    val url: String
)
