/*
 * Holds an integer activated flag, a boolean status and two string identifiers.
 */
package app.model2

data class ResponseGetAutoRepurchase(
    val activated: Int,
    val status: Boolean,
    val soccd: String,
    val service_id: String,
)
