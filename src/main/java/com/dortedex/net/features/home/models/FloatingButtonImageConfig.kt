/*
 * Gson model mapping image_url and action_url to nullable strings that stay null when the fields
 * are absent.
 */
package com.dortedex.net.features.home.models

import com.google.gson.annotations.SerializedName

data class FloatingButtonImageConfig(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("action_url") val actionUrl: String? = null
)
