package com.dortedex.net.api.response.inbox

import com.dortedex.net.api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/** The body of one inbox message. */
class InboxResponse(@SerializedName("result") val result: InboxModel? = null) : BaseResponse()
