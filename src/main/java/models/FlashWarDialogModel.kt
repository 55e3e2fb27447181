package models

import com.google.gson.annotations.SerializedName

/** Remote-config texts of the Flash War detail description for one ticket status. */
data class FlashWarDialogModel(
    val status: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null
)
