/*
 * Pairs code, message and status strings with a Data payload; every field has a default.
 */
package com.dortedex.net.ui.homePage.buyPackage.melderen.models

import java.io.Serializable

data class MeldeRenStatusResponse(
    val code: String = "",
    val `data`: Data = Data(),
    val message: String = "",
    val status: String = ""
) : Serializable
