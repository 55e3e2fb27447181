package registernumber

import com.google.gson.annotations.SerializedName

/** The registration submit's answer. */
data class RegisterNumberModel(
    @SerializedName("status") val status: String? = null
)
