/*
 * Request body with an msisdn and device type; Gson writes deviceType under the JSON key
 * device_type.
 */
package com.dortedex.net.ui.homePage.home.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OtpPayload(
    val msisdn: String? = null,
    @SerializedName("device_type")
    val deviceType: String? = null)
