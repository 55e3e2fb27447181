/*
 * Holds non-null url and livenessKey strings, each empty by default.
 */
package app.registration

data class PreRegisterModel(
    val url: String = "",
    val livenessKey: String = ""
    ) {
    override fun toString(): String {
        return "PreRegisterModel(url=$url, livenessKey=$livenessKey)"
    }
}
