/*
 * Holds an optional unregistration date string, which is null by default.
 */
package app.toggle2

data class ToggleFormatted(
    val date_unreg: String? = null
) {
    /**
     * Replaces the generated toString with a fixed label around date_unreg.
     */
    override fun toString(): String {
        return "ToggleFormated(date_unreg=$date_unreg)"
    }
}
