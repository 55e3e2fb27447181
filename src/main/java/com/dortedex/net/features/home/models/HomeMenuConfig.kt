package com.dortedex.net.features.home.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a menu entry's key, name and is_show flag, with every field nullable.
 */
data class HomeMenuConfig(
    val key: String? = null,
    val name: String? = null,
    @SerializedName("is_show") val isShow: Boolean? = null
)
