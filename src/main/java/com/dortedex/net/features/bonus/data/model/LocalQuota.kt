/*
 * Holds a reward's local quotas and turns the nullable server response into that non-null model.
 */
package com.dortedex.net.features.bonus.data.model

/** A reward's local quotas: each one's name and amount. */
data class LocalQuota(val detail: List<LocalQuotaItem>)

data class LocalQuotaItem(val name: String, val quota: String)

data class LocalQuotaResponse(val detail: List<LocalQuotaItemResponse>? = null)

data class LocalQuotaItemResponse(val name: String? = null, val quota: String? = null)

object BonusLocalQuotaMapper {
    /**
     * A null response, list, name or quota each becomes empty, so the model never holds nulls.
     */
    fun toBonusLocalQuotaModel(response: LocalQuotaResponse?) =
        LocalQuota(response?.detail.orEmpty().map { LocalQuotaItem(it.name.orEmpty(), it.quota.orEmpty()) })
}
