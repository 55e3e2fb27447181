/*
 * Maps the nullable summary reply of a build-your-own package to ByopSummaryDataModel.
 */
package app.byop2

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

/** The summary reply of a build-your-own package. */
data class ByopSummaryResponse(
    val validity: Int? = null,
    val formatted: FormattedPrices? = null,
    @SerializedName("summary_product") val summaryProduct: List<SummaryProduct>? = null
) {
    /**
     * A missing formatted block gives three empty price strings, and a missing summary list gives
     * an empty list; each summary item maps itself.
     */
    fun mapToUiModel(): ByopSummaryDataModel = ByopSummaryDataModel(
        validity = ValueConverter.toInt(validity),
        formattedPrice = formatted?.price.orEmpty(),
        formattedDiscountPrice = formatted?.discountedPrice.orEmpty(),
        formattedTotal = formatted?.total.orEmpty(),
        summaryProduct = summaryProduct.orEmpty().map { it.mapToUiModel() }
    )
}
