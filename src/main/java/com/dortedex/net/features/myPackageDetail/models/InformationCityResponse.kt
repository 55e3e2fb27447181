/*
 * Gson target for city information. It maps the snake_case keys through SerializedName, and every
 * field is nullable.
 */
package com.dortedex.net.features.myPackageDetail.models

import com.google.gson.annotations.SerializedName

data class InformationCityResponse(
    @SerializedName("city_name") val cityName: String? = null,
    val background: String? = null,
    val icon: String? = null,
    @SerializedName("full_text") val fullText: String? = null,
    @SerializedName("text_bold") val textBold: String? = null,
    @SerializedName("text_link") val textLink: String? = null
) {
    /**
     * Turns each absent field into an empty string, so the UI model never holds null.
     */
    fun toUIModel() = InformationCityModel(
        cityName = cityName.orEmpty(),
        background = background.orEmpty(),
        icon = icon.orEmpty(),
        fullText = fullText.orEmpty(),
        textBold = textBold.orEmpty(),
        textLink = textLink.orEmpty()
    )
}
