/*
 * Holds an action name, its type and a map of parameter values.
 */
package app.card

data class CardAction(
    val action: String = "",
    val type: String = "",
    val kvPair: Map<String, Any?> = hashMapOf(),
) {
    override fun toString(): String =
        "MoeCardAction(action=$action, type=$type, kvPair=$kvPair)"
}
