/*
 * Holds one recommended product as preformatted text, product and bonus detail lists, optional
 * ribbons, icon values and a summary request kept alongside.
 */
package byop.ui

import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest

/**
 * Mutable name and isSelected feed the generated equals and hashCode, so changing either changes
 * equality.
 */
data class ProductsByopRecommendationUIModel(
    val validityCategory: String,
    var name: String,
    val formattedVolume: String,
    val formattedActivePeriod: String,
    val formattedPrice: String,
    val formattedPriceDiscount: String,
    val productInformation: List<ProductInformation>,
    val bonusInformation: List<ProductInformation>,
    val summaryBundle: ByopSummaryRequest,
    val ribbons: List<ByopRibbonUIModel>?,
    val validityLeftIcon: String,
    val validityRightIcon: String,
    val ribbonUrl: String,
    var isSelected: Boolean = false,
)
