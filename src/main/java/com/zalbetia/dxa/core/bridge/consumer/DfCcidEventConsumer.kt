/*
 * Turns a feedback-submission event into a string custom dimension named dfCCID and stores it on
 * the most recently tracked screen. consume claims the event at once but saves it on the injected
 * coroutine scope, so the save may finish after consume has already returned true.
 */
package com.zalbetia.dxa.core.bridge.consumer

import com.zalbetia.dxa.common.entity.CustomDimensionString
import com.zalbetia.dxa.common.entity.DXACollectionDimension
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import com.zalbetia.mobile.sdk.internal.eventbus.events.DFSubmitFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DfCcidEventConsumer internal constructor(
    internal val collectionRepository: CollectionRepository,
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val coroutineScope: CoroutineScope
) : EventConsumer {
    companion object {
        const val DF_CCID_CUSTOM_DIMENSION_NAME = "dfCCID"
    }

    override fun consume(event: Any): Boolean {
        if (event !is DFSubmitFeedback) return false

        val lastScreen = screenMemoryDataSource.getLast()
        // A last screen with id 0 counts as no screen, so the event is declined and left for other
        // consumers.
        if (lastScreen.id == 0L) return false

        val customDimension = CustomDimensionString(
            name = DF_CCID_CUSTOM_DIMENSION_NAME,
            value = event.payload
        )

        coroutineScope.launch {
            DXALogger.default.log(
                "Saved CCID as custom dimension for ${lastScreen.name}(${lastScreen.id})",
                logLevel = LogLevel.DEVELOPER
            )
            // The offset is the event timestamp minus the screen start time. A difference below 1,
            // for example 500 - 500 = 0, is stored as 10 instead.
            collectionRepository.save(
                lastScreen.id,
                DXACollectionDimension(
                    d = customDimension,
                    o = (event.timestamp - lastScreen.startTime)
                        .let { timeDiff -> if (timeDiff < 1L) 10L else timeDiff }
                )
            )
        }

        return true
    }
}
