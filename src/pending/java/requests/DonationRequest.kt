package requests

import com.google.gson.annotations.SerializedName

/** Body of a quota donation: the donation chosen and the package the quota comes from. */
data class DonationRequest(
    @SerializedName("donation_id")
    val donationId: String,
    @SerializedName("service_id")
    val serviceId: String
)
