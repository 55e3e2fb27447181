/*
 * Carries optional text and url for the snk block, both defaulting to null.
 */
package app.model

data class SnkResponse(

    val text: String? = null,

    val url: String? = null
)
