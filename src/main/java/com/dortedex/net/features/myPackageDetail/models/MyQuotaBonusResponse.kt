package com.dortedex.net.features.myPackageDetail.models

/** The bonus quotas as the back end sends them; every field may be absent. */
data class MyQuotaBonusResponse(val bonuses: List<QuotaBonusResponse>? = null) {
    fun toUIModel() = bonuses.orEmpty().map { QuotaBonus(it.name.orEmpty(), it.information.orEmpty(), it.icon.orEmpty()) }
}

data class QuotaBonusResponse(val name: String? = null, val information: String? = null, val icon: String? = null)
