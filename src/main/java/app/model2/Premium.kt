/*
 * Immutable holder for a URL, wording and icon; ResponseEncrypt optionally carries one.
 */
package app.model2

data class Premium(
    val url: String,
    val wording: String,
    val icon: String,
)
