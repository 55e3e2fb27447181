/*
 * Holds an optional dialog title and description, both null by default.
 */
package app.model

data class InterruptDialogResponse(
    val title: String? = null,
    val description: String? = null
)
