/*
 * Serializable text paired with an optional colour string; both default to null.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class ColorizedText(
    val text: String? = null,
    val textColor: String? = null
):Serializable
