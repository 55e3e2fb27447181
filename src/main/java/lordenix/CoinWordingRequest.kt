package lordenix

import com.google.gson.annotations.SerializedName

/** Body of the coin wording check: the product and its type. */
data class CoinWordingRequest(
    @SerializedName("service_id") val serviceId: String,
    @SerializedName("service_type") val serviceType: String
)
