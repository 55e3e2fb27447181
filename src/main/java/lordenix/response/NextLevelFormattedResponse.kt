/*
 * Parsed formatted point value that may be null; mapping turns null into an empty string.
 */
package lordenix.response

data class NextLevelFormattedResponse(
    val point: String? = null
) {
    fun mapToNextLevelFormattedModel() = NextLevelFormattedModel(
        point = point ?: "",
    )
}
