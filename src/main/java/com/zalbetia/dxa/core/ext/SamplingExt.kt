/*
 * Saves a sampling-status entry for a screen as it ends. The weighting and customer-forced flags
 * in the sampling memory source pick one of two entries. One marks experience, session analysis
 * and replay as in sample. The other copies the normalized flags from the given Sampling. Both
 * entries take o from the screen's start time in the screen memory source. Afterwards the
 * page-level flag on the shared Sampling is cleared.
 */
package com.zalbetia.dxa.core.ext

import com.zalbetia.dxa.common.entity.DXACollectionSamplingStatus
import com.zalbetia.dxa.common.entity.SamplingStatus
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.SamplingFlag
import com.zalbetia.dxa.common.internal.models.Sampling
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.sampling.SamplingMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

import java.util.Date

internal suspend fun save(
    sampling                  : Sampling,
    screenPk                  : Long,
    samplingMemoryDataSource  : SamplingMemoryDataSource,
    endTime                   : Long,
    collectionRepository      : CollectionRepository,
    screenMemoryDataSource    : ScreenMemoryDataSource
) {
                DXALogger.default.log("\uD83D\uDDA5 FeatureScreen::endScreen samplingnormalizedExperienceFlags ${sampling.normalizedExperienceFlags} normalizedAnalysisFlags ${sampling.normalizedAnalysisFlags} analysisScreenFlag ${sampling.analysisScreenFlag?.value} normalizedReplayFlags ${sampling.normalizedReplayFlags} ")
                // Because && binds tighter than ||, this reduces to two cases. Either it is
                // weighted for experience, analytics is not forced and it is not weighted for
                // replay, or it is weighted for replay and recording is not forced. For example,
                // weighted for both with recording forced takes the else branch.
                if (samplingMemoryDataSource.isWeightedForExperience() && !samplingMemoryDataSource.customerForcedAnalytics() &&
                    (!samplingMemoryDataSource.isWeightedForReplay() ||
                        samplingMemoryDataSource.isWeightedForReplay() && !samplingMemoryDataSource.customerForcedRecording()) ||
                    samplingMemoryDataSource.isWeightedForReplay() && !samplingMemoryDataSource.customerForcedRecording()
                ) {
                    // The in-sample entry leaves the page status null and sets o to endTime minus
                    // the start time minus 10. For example, end 5000 and start 2000 give 2990. A
                    // missing screen record counts its start as 0.
                    collectionRepository.save(
                        screenPk,
                        DXACollectionSamplingStatus(
                            id = System.nanoTime(),
                            d = SamplingStatus(
                                experienceDataStatus = SamplingFlag.APP_IN_SAMPLE.value,
                                analysisDataStatusSession = SamplingFlag.APP_IN_SAMPLE.value,
                                analysisDataStatusPage = null,
                                replayDataStatus = SamplingFlag.APP_IN_SAMPLE.value
                            ),
                            o = endTime - (screenMemoryDataSource.get(screenPk)?.startTime
                                ?: 0) - 10,
                            t = CollectionDataType.SAMPLING_STATUS.value
                        ),
                    )
                } else {
                    // This entry copies the Sampling's normalized flags and page flag. It measures
                    // o from the current clock rather than endTime, and does not subtract 10.
                    collectionRepository.save(
                        screenPk,
                        DXACollectionSamplingStatus(
                            id = System.nanoTime(),
                            d = SamplingStatus(
                                sampling.normalizedExperienceFlags,
                                analysisDataStatusSession = sampling.normalizedAnalysisFlags,
                                analysisDataStatusPage = sampling.analysisScreenFlag?.value,
                                replayDataStatus = sampling.normalizedReplayFlags
                            ),
                            o = Date().time - (screenMemoryDataSource.get(screenPk)?.startTime
                                ?: 0),
                            t = CollectionDataType.SAMPLING_STATUS.value
                        ),
                    )
                }

                // Resets the page-level flag once it has been written, so a later call reports
                // null for it unless it is set again.
                if (sampling.analysisScreenFlag != null) {
                    sampling.analysisScreenFlag = null
                }
            }
