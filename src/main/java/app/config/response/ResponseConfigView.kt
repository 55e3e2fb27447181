/*
 * Holds the ordered section positions and optional summary text for a config view.
 */
package app.config.response

data class ResponseConfigView(
    val sectionPosition: List<SectionPosition> = ArrayList(),
    val summaryDesc: String? = "",
) {
    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String {
        return "ResponseConfigViewSelnoVel(sectionPosition=$sectionPosition, summaryDesc=$summaryDesc)"
    }
}
