/*
 * Holds one package's details as strings plus flags; the first eight fields can be reassigned,
 * while the flags, colors and count wording stay fixed.
 */
package payment.model

data class PackageHeaderModel(
    var serviceId: String,
    var packageName: String,
    var totalQuota: String,
    var duration: String,
    var normalPrice: String,
    var promoPrice: String,
    var termAndCondition: String,
    val isCart: Boolean,
    val color: Array<String>,
    val isParcel: Boolean,
    val isBuy: Boolean,
    val textWordingCountPackage: String
)
