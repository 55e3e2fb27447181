/*
 * Groups titles, descriptions, an illustration, a terms URL and nested dashboard and receipt
 * sections for quota donation; every field is nullable with an empty default.
 */
package app.donation

import com.google.gson.annotations.SerializedName

data class QuotaDonationRC(
    @SerializedName("choose_package_description")
    val choosePackageDescription: String? = "",
    @SerializedName("choose_package_title")
    val choosePackageTitle: String? = "",
    @SerializedName("choose_quota_title")
    val chooseQuotaTitle: String? = "",
    val dashboard: DashboardSection? = DashboardSection(),
    @SerializedName("donation_title")
    val donationTitle: String? = "",
    @SerializedName("image_default_list_donation")
    val illustration: String? = "",
    val receipts: Receipts? = Receipts(),
    @SerializedName("tnc_url")
    val tncUrl: String? = ""
)
