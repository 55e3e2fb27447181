package com.dortedex.net.api.response.gigahunt

import com.dortedex.net.api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** The giga hunt promo places near the user. */
class GigaHuntResponse(@SerializedName("result") val result: List<MapGigaHuntModel> = emptyList()) : BaseResponse()
