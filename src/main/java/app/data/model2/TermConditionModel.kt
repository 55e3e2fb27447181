/*
 * Holds a numbered term entry with its image and detail images.
 */
package app.data.model2

data class TermConditionModel(
    val no: Int,
    val image: String,
    val data: List<ImageDetailModel>
)
