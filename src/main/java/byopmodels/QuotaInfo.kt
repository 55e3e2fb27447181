package byopmodels

import com.google.gson.annotations.SerializedName

/** The terms note of a main quota: collapsed and expanded icon and wording. */
data class QuotaInfo(
    @SerializedName("icon") val icon: String = "",
    @SerializedName("wording") val wording: String = "",
    @SerializedName("icon_after") val iconAfter: String = "",
    @SerializedName("wording_after") val wordingAfter: String = ""
)
