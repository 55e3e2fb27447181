package com.dortedex.net.features.registrations.helpers.config

import com.google.gson.annotations.SerializedName

/** One registration error as remote config describes it: its code and the texts of its error page. */
data class RegisErrorRcResponse(
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("error_title") val errorTitle: String? = null,
    @SerializedName("error_description") val errorDescription: String? = null,
    @SerializedName("main_title_button") val mainTitleButton: String? = null,
    @SerializedName("second_title_button") val secondTitleButton: String? = null
)
