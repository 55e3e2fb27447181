/*
 * Non-null display form of one list entry, defaulting its name to empty.
 */
package app.byop2

data class OttModel(
    val name: String = "",
) {
    override fun toString(): String {
        return "OttModel(name=$name)"
    }
}
