/*
 * A package entry whose fields are all nullable and default to empty strings when a caller omits
 * them.
 */
package com.dortedex.net.ui.homePage.newProfileSection.models

import java.io.Serializable

data class Packages (
    val name:String? = "",
    val service_id:String? = "",
    val icon: String? = "",
    val exp: String? = "",
    val volume: String? = ""
):Serializable
