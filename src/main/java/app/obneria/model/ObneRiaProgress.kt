/*
 * Holds an icon id, a progress value, state text and colour, a description, a formatted date and a
 * background date.
 */
package app.obneria.model

/**
 * progressBar defaults to 0 and description to an empty string, so callers may omit both.
 */
data class ObneRiaProgress(
    val icon: Int,
    val progressBar: Int = 0,
    val stateText: String,
    val description: String = "",
    val formattedDate: String,
    val backgroundDate: String,
    val stateTextColor: String
) {
    override fun toString(): String =
        "FWProgressModel(icon=$icon, progressBar=$progressBar, stateText=$stateText, description=$description, formattedDate=$formattedDate, backgroundDate=$backgroundDate, stateTextColor=$stateTextColor)"
}
