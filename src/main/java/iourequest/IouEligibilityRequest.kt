package iourequest

import com.google.gson.annotations.SerializedName

/** Asks whether a purchase the balance can't cover may be paid with an IOU. */
data class IouEligibilityRequest(
    @SerializedName("service_id") val serviceId: String,
    @SerializedName("type") val type: String,
    @SerializedName("price") val price: Int
)
