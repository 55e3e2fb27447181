/*
 * One icon string paired with its wording text, used as an element of the list in TncFWConfig.
 */
package app.obneria.model

data class TncWordingFWConfig(
        val icon: String,
        val wording: String
)
