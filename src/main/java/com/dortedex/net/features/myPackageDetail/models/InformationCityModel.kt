/*
 * UI model for city information text and images; every field defaults to an empty string.
 */
package com.dortedex.net.features.myPackageDetail.models

data class InformationCityModel(
    val cityName: String = "",
    val background: String = "",
    val icon: String = "",
    val fullText: String = "",
    val textBold: String = "",
    val textLink: String = ""
)
