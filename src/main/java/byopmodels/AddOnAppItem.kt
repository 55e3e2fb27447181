package byopmodels

import com.google.gson.annotations.SerializedName

/** An app covered by an add-on quota: its name and icon. */
data class AddOnAppItem(
    @SerializedName("app_name") val appName: String = "",
    @SerializedName("app_icon") var appIcon: String = ""
)
