/*
 * Pairs an optional icon string with an optional name, used as list entries.
 */
package byop.response

data class IconNameResponse(
    val icon: String? = null,
    val name: String? = null
)
