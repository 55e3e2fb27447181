/*
 * Gson model that maps the JSON keys header_image and settings_groups to these fields.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("header_image")
    val header: String?=null,
    @SerializedName("settings_groups")
    val settingsGroups: List<SettingsGroup>? = null
)
