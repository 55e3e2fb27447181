package com.dortedex.net.api.response.promo

import com.dortedex.net.api.response.BaseResponse
import com.dortedex.net.api.response.bannerpromo.PromoImage
import com.google.gson.annotations.SerializedName

/** Promo banners, or the deep link of a keyword. */
class PromoResponse(@SerializedName("result") val result: List<PromoImage> = emptyList()) : BaseResponse()
