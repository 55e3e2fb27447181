/*
 * Holds an optional title, description and type; each defaults to null.
 */
package app.card

data class CardConfig(
    val title: String? = null,
    val description: String? = null,
    val type: String? = null,
) {
    override fun toString(): String =
        "MoeCardConfigRC(title=$title, description=$description, type=$type)"
}
