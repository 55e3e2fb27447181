/*
 * A titled purchase history; histories may be null here, unlike mapper output.
 */
package app.product.model

data class ProductHistoryData(
    val title: String = "",
    val histories: List<ProductHistoryModel>? = null
)
