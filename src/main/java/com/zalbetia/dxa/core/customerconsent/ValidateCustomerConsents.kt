/*
 * Answers collection questions by combining the consents in the current config with the stored
 * sampling result and the in-memory sampling. Only canCollectExperienceData combines sources. The
 * other checks each read a single source.
 */
package com.zalbetia.dxa.core.customerconsent

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.extensions.acceptAnalytics
import com.zalbetia.dxa.common.extensions.acceptAnalyticsAndRecording
import com.zalbetia.dxa.common.internal.models.Sampling
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.core.sampling.SamplingResultStore

class ValidateCustomerConsents internal constructor(
    private val configService: ConfigService,
    private val samplingDataSource: SamplingMemoryDataSource,
    private val samplingResultDataSource: SamplingResultStore,
) {

    fun acceptAnalyticsAndRecording(): Boolean {
        return configService.currentConfig.userConsents.acceptAnalyticsAndRecording()
    }

    /**
     * Returns false whenever analytics consent is missing. With consent, a collectable sampling
     * result gives true. Otherwise, a present sampling whose shouldNotifyNotCollect is true still
     * gives true, and a null sampling counts as false. Example: consent given,
     * isExperienceDataCollectable false and shouldNotifyNotCollect true yields true.
     */
    fun canCollectExperienceData() : Boolean {


        var canCollectExperienceData = false
        if (configService.currentConfig.userConsents.acceptAnalytics()) {
            canCollectExperienceData = samplingResultDataSource.get().isExperienceDataCollectable
            if (!canCollectExperienceData) {
                val sampling: Sampling? = samplingDataSource.get()
                val isExperienceCritical = sampling?.shouldNotifyNotCollect ?: false
                if (isExperienceCritical) canCollectExperienceData = true
            }
        }
        return canCollectExperienceData
    }

    fun canCollectReplayData() : Boolean {
        return samplingResultDataSource.get().isReplayDataCollectable
    }

    /**
     * Unlike canCollectExperienceData, this reads only the stored sampling result and ignores both
     * consent and the in-memory sampling.
     */
    fun isExperienceCollectable() : Boolean {
        return samplingResultDataSource.get().isExperienceDataCollectable
    }
}
