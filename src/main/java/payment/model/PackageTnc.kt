/*
 * Nullable terms flag, wording and entry list, defaulting to false, an empty string and null.
 */
package payment.model

data class PackageTnc(
    val isNeed: Boolean? = false,
    val wording: String? = "",
    val detailTncWording: List<PackageTncWording>? = null
)
