package product.recommendation

import com.google.gson.annotations.SerializedName

/** The bundle recommendation reply of a persona: its header and the bundles on offer. */
data class ByopBundleResponse(
    @SerializedName("properties_header") var propertiesHeader: PropertiesHeaderResponse? = null,
    @SerializedName("products_byop_recommendation") var productsByopRecommendation: List<ProductsByopRecommendationResponse>? = null
)
