/*
 * Quota details with a summary, plus an optional banner and city info.
 */
package com.dortedex.net.ui.homePage.home.models

import com.dortedex.net.features.promo.models.PromoResponse
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The banner is read from the JSON key banner_quota.
 */
data class Result(
	val detail: List<Detail>,
	val summary: Summary,
	@SerializedName("banner_quota") val bannerQuota: PromoResponse? = null,
	val infoCity:InfoCity? =null
): Serializable
