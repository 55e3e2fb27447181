/*
 * Maps a nullable description and balance into SummaryModel, turning a null description into empty
 * text and passing balance through ValueConverter.convert.
 */
package app.prisara

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.prisaRa.models.SummaryModel

data class Summary(
    val description: String? = "",
    val balance: Int? = 0
) {
    fun mapToUiModel(): SummaryModel = SummaryModel(
        description = description.orEmpty(),
        balance = ValueConverter.convert(balance)
    )
}
