package com.dortedex.net.features.setting.models

import com.google.gson.annotations.SerializedName

/** The axis_setting_config remote config: the setting menus and the care menus. */
data class SettingMenuConfig(
    @SerializedName("setting_menus") val settingMenus: List<SettingMenuItem>? = null,
    @SerializedName("care_menus") val careMenus: List<SettingMenuItem>? = null
)
