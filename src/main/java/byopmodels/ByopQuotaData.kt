package byopmodels

import com.google.gson.annotations.SerializedName

/** A list of chosen quotas. */
data class ByopQuotaData(@SerializedName("data") val data: List<QuotaSelection> = emptyList())
