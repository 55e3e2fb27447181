package response

import predefined.ByopPredefinedProductResponse

/** The options (volumes and prices) of one add-on for the chosen main quota and validity. */
data class ByopAddOnDetailResponse(
    val products: List<ByopPredefinedProductResponse>? = null
)
