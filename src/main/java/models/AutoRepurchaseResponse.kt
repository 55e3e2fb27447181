package models

import com.google.gson.annotations.SerializedName

/** Auto-repurchase status of one package. */
data class AutoRepurchaseResponse(
    @SerializedName("is_active")
    val isActive: Boolean? = null,
    val soccd: String? = null
)
