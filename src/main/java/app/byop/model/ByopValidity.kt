/*
 * Wraps an optional validity string that defaults to null.
 */
package app.byop.model

data class ByopValidity(
    val validity: String? = null
)
