package byop.ui

/** The bundle screen of a persona: its header and the bundles to show. */
data class ByopBundleUiModel(
    val propertiesHeader: PropertiesHeaderUIModel,
    val productsByopRecommendation: List<ProductsByopRecommendationUIModel>
)
