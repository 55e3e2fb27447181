package sections

import com.google.gson.annotations.SerializedName

// 5G area
data class SectionArea5g (
    @SerializedName("action_url")
    val actionUrl: String? = null,

    @SerializedName("action_text")
    val actionText: String? = null,

    @SerializedName("text")
    val text: String? = null
)
