/*
 * Terms dialog flags read by Gson; the nullable fields default to false and empty.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class PackageDialogTnC(
    @SerializedName("is_show_tnc")
    val isShowTnc: Boolean? = false,
    @SerializedName("tnc_type")
    val tncType: String? = "",
)
