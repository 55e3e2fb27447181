/*
 * Holds an optional expiry date string that Gson maps from the JSON key exp_date.
 */
package com.dortedex.net.ui.homePage.home.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Formatted(
    @SerializedName("exp_date")
    val expDate: String? = null,
): Serializable
