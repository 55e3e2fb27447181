/*
 * Non-null terms flag, wording and list of wording entries, with all three required.
 */
package payment.model

data class PackageTncModel(
    val isNeed: Boolean,
    val wording: String,
    val detailTncWording: List<PackageTncWordingModel>
)
