package com.dortedex.net.api.response.axisplay

import com.dortedex.net.api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** The loyalty stamp card. */
class AxisPlayResponse(@SerializedName("result") val result: ParentStamp? = null) : BaseResponse()
