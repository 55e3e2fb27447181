/*
 * Gson reads snake_case JSON keys into these nullable fields; only text keeps its Kotlin name.
 */
package app.home.banner

import com.google.gson.annotations.SerializedName

data class HomeFloatingRC(
    @SerializedName("is_android_show") val isAndroidShow: Boolean? = false,
    @SerializedName("is_show") val isShow: Boolean? = false,
    val text: String? = "",
    @SerializedName("background_color") val backgroundColor: String? = null
)
