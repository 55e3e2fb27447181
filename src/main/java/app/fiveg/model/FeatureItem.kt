/*
 * Holds the id, icon resource, title and description of one feature entry.
 */
package app.fiveg.model

data class FeatureItem(
    val id: String,
    val iconResId: Int,
    val title: String,
    val description: String
)
