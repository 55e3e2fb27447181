/*
 * Non-null counterpart of PackageDetail, where only images may be null, and it defaults to an
 * empty list.
 */
package payment.model

data class PackageDetailModel(
    val icon: String,
    val iconImages: String,
    val images: List<String>? = ArrayList(),
    val name: String,
    val quota: String,
    val remark: String,
    val url: String
)
