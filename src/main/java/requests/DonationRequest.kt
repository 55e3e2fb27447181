package requests

import com.google.gson.annotations.SerializedName

/** A quota donation: the donation programme and the package the quota comes from. */
data class DonationRequest(
    @SerializedName("id") val id: String,
    @SerializedName("service_id") val serviceId: String
)
