/*
 * Wraps a single message string, empty by default, with its own toString.
 */
package app.registration

data class Validation(
    val message: String = ""
) {
    override fun toString(): String {
        return "Validation(message=$message)"
    }
}
