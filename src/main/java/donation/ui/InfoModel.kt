/*
 * A value-compared pair of an icon URL and its text, with both fields required.
 */
package donation.ui

data class InfoModel(
    val iconUrl: String,
    val text: String
)
