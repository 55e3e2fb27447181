/*
 * Immutable error content: a title, a description, two button labels and a pair of link strings.
 */
package welrenor.model

data class WelreNorError(
    val title: String,
    val description: String,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val urls: Pair<String, String>
)
