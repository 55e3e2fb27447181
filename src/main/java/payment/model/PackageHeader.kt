/*
 * Holds a package's display data for Gson: annotated fields read the JSON keys shown, the rest
 * match by property name, and most fields are mutable and nullable.
 */
package payment.model

import com.google.gson.annotations.SerializedName

/**
 * The Array field color is compared by reference in the generated equals and hashCode.
 */
data class PackageHeader(
    @SerializedName("service_id")
    var serviceId: String? = "",
    @SerializedName("nama_paket")
    var packageName: String? = "",
    @SerializedName("total_quota")
    var totalQuota: String? = "",
    @SerializedName("durasi")
    var duration: String? = "",
    @SerializedName("harga_normal")
    var normalPrice: String? = "",
    @SerializedName("harga_promo")
    var promoPrice: String? = "",
    var termAndCondition: String? = "",
    val isCart: Boolean? = false,
    var color: Array<String>? = arrayOf(),
    val isParcel: Boolean? = false,
    val isBuy: Boolean? = true,
    @SerializedName("text_wording_count_package")
    val textWordingCountPackage: String? = ""
)
