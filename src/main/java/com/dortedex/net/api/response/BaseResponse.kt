package com.dortedex.net.api.response

import com.google.gson.annotations.SerializedName

/** The status and error text every answer of the older API carries. */
open class BaseResponse(
    @SerializedName("status") val status: String = "",
    @SerializedName("errDesc") val errDesc: String = ""
)
