/*
 * Gson model for package terms and conditions, reading the snake_case keys is_need and
 * detail_tnc_wording.
 */
package app.model

import com.google.gson.annotations.SerializedName
import payment.model.PackageTncWording

data class PackageTnc(
    @SerializedName("is_need")
    val isNeed: Boolean? = false,
    val wording: String? = "",
    @SerializedName("detail_tnc_wording")
    val detailTncWording: List<PackageTncWording>? = null
)
