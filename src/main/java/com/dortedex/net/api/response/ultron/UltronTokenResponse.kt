package com.dortedex.net.api.response.ultron

import com.dortedex.net.api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** A token of the points service. */
class UltronTokenResponse(@SerializedName("token") val token: String = "") : BaseResponse()
