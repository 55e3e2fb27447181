/*
 * Pairs an optional title with an optional list of product history entries.
 */
package product.response

data class ProductHistoryBuyResponse(
    val title: String? = null,
    val histories: List<ProductHistoryResponse>? = null,
)
