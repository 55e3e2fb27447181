/*
 * Holds an optional icon name and URL, both null by default.
 */
package app.model

data class Icon(
    val name: String? = null,
    val url: String? = null
)
