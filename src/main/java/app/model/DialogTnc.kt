package app.model

import com.google.gson.annotations.SerializedName

/** Whether the product page opens a terms page first, and which one. */
data class DialogTnc(
    @SerializedName("is_show_tnc") val isShowTnc: Boolean? = null,
    @SerializedName("tnc_type") val tncType: String? = null
)
