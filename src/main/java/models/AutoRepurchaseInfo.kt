package models

import com.google.gson.annotations.SerializedName

/** The auto-repurchase texts: the status line when it is on or off, and what it brings. */
data class AutoRepurchaseInfo(
    @SerializedName("repurchase_on") val repurchaseOn: String? = null,
    @SerializedName("repurchase_off") val repurchaseOff: String? = null,
    @SerializedName("repurchase_benefit") val repurchaseBenefit: String? = null,
    @SerializedName("repurchase_eligible_list") val repurchaseEligibleList: List<String>? = null
)
