package byopmodels

import com.google.gson.annotations.SerializedName

/** One row of the confirmation summary. */
data class StepConfirmSummary(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("quota") val quota: Double? = null,
    @SerializedName("quota_units") val quotaUnits: String? = null,
    @SerializedName("service_type") val serviceType: String? = null
)
