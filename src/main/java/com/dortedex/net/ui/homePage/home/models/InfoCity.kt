/*
 * Serializable display content: optional icon, background, link text, one coloured full text and a
 * list of coloured bold pieces, all null by default.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class InfoCity(
    val icon: String? = null,
    val background: String? = null,
    val textLink: String? = null,
    val fullText: ColorizedText? = null,
    val textBold: List<ColorizedText>? = null
):Serializable
