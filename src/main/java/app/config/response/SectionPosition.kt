/*
 * Describes one section: its key, its display position, and its title and description wording.
 */
package app.config.response

data class SectionPosition(
    val descWording: String,
    val position: Int,
    val sectionKey: String,
    val titleWording: String
) {
    override fun toString(): String {
        return "SectionPosition(descWording=$descWording, position=$position, sectionKey=$sectionKey, titleWording=$titleWording)"
    }
}
