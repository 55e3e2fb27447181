package com.dortedex.net.features.quotaDonation.models

import com.google.gson.annotations.SerializedName

/** One donatee of the quota-donation list and detail responses. */
class DonateeResponse(
    val id: String? = null,
    val name: String? = null,
    val tag: String? = null,
    @SerializedName("description")
    val desc: String? = null,
    val image: String? = null,
    @SerializedName("product_list")
    val productList: List<Product>? = null
) {
    /** A package the user can donate quota from, with the amounts that can be shared. */
    class Product(
        val name: String? = null,
        @SerializedName("sharing_options")
        val sharingOptionList: List<SharingOption>? = null
    )

    class SharingOption(
        @SerializedName("service_id")
        val serviceId: String? = null,
        @SerializedName("quota_share_option")
        val quotaShareOption: String? = null,
        @SerializedName("is_eligible")
        val isEligible: Boolean? = null
    )
}
