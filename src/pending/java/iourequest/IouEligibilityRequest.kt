package iourequest

import com.google.gson.annotations.SerializedName

/** Body of the check whether a payment of this amount may use Pulsa Darurat. */
data class IouEligibilityRequest(
    @SerializedName("amount")
    val amount: String
)
