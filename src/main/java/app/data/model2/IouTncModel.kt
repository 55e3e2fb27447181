/*
 * UI-side terms-and-conditions result that holds a status flag and the mapped terms.
 */
package app.data.model2

data class IouTncModel(
    val status: Boolean,
    val termCondition: List<TermConditionModel>
)
