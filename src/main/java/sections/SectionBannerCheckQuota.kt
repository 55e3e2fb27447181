package sections

import com.google.gson.annotations.SerializedName

// check quota
data class SectionBannerCheckQuota (
    @SerializedName("is_show")
    val isShow: Boolean? = null,

    @SerializedName("card_description")
    val cardDescription: String? = null
)
