/*
 * Pairs an optional list of background strings with an optional product.
 */
package app.model

data class PDPResponse(
    val background: List<String>? = null,
    val product: ProductResponse2? = null
)
