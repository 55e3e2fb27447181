package com.dortedex.net.features.setting.models

import com.google.gson.annotations.SerializedName

/** One row of the setting or care menu, as the axis_setting_config remote config lists it. */
data class SettingMenuItem(
    @SerializedName("menu_key") val menuKey: String = "",
    val title: String = "",
    val url: String = ""
)
