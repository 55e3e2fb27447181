/*
 * Converts a parsed terms entry to TermConditionModel: a null image becomes empty, no goes through
 * ValueConverter.toInt, and null data yields an empty list.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter

data class TermCondition(
    var no: Int? = null,
    var image: String? = null,
    var data: List<ImageDetailResponse>? = listOf()
) {
    fun mapToUiModel(): TermConditionModel {
        return TermConditionModel(
            no = ValueConverter.toInt(no),
            image = image ?: "",
            data = this.data?.map { it.mapToUiModel() } ?: emptyList()
        )
    }
}
