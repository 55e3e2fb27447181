/*
 * Non-null form of Data, built by Data.mapToUiModel, so readers need no null checks.
 */
package app.data.model2

data class DataModel(
    val image: String,
    val description: String,
)
