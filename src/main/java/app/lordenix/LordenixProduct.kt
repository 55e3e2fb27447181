/*
 * Holds one product ready for display, with every field non-null; only isSelected is mutable, so
 * selection can change after construction.
 */
package app.lordenix

data class LordenixProduct(
    val serviceId: String,
    val pricePlanCode: String,
    val voucherType: String,
    val name: String,
    val quota: String,
    val validity: String,
    val icon: String,
    val point: Int,
    val status: String,
    val type: String,
    val snk: Snk,
    val formattedPoint: String,
    val aboutProduct: AboutProductUiModel,
    val howToUse: HowToUse,
    val merchantCode: String,
    var isSelected: Boolean = false,
)
