/*
 * Nullable data turned into the UI PrisaRaModel, with empty fallbacks for a missing id, title or
 * summary.
 */
package app.prisara

import com.dortedex.net.features.prisaRa.models.PrisaRaModel
import com.dortedex.net.features.prisaRa.models.SummaryModel

data class PrisaRaResponse(
    val id: String? = "",

    val title: String? = "",

    val summary: Summary?,
    val products: List<ProductPrisaRa>?
){
    /**
     * A null summary becomes SummaryModel("", 0), but null products stay null rather than an empty
     * list.
     */
    fun mapToUiModel(): PrisaRaModel {
        return PrisaRaModel(
            id = id.orEmpty(),
            title = title.orEmpty(),
            summary = summary?.mapToUiModel() ?: SummaryModel("", 0),
            products = products?.map { model ->
                model.mapToUiModel()
            }
        )
    }
}
