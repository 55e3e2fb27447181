/*
 * Stores a custom dimension as a collection item on the latest activity screen, then writes a
 * customer-level log line and a debug line. The item's offset is the time since that screen
 * started, using a timestamp taken once at entry.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.CustomDimension
import com.zalbetia.dxa.common.entity.DXACollectionDimension
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

class FeatureCustomDimension internal constructor(
    private val screenMemoryDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendCustomDimension(dimension: CustomDimension) {
        val now = System.currentTimeMillis()
        val screen = screenMemoryDataSource.get().values.lastOrNull { it.type == ScreenType.ACTIVITY }

        screen?.let {
            var interval = now - screen.startTime
            // An interval of 0 or 1 ms, or a negative one, is stored as 3, while exactly 2 stays
            // 2.
            if (interval < 2) {
                interval = 3
            }
            // Unlike the goal, HTTP error and app error items, no t value is passed here.
            val dataItem = DXACollectionDimension(
                id = System.nanoTime(),
                d = dimension,
                o = interval
            )
            collectionRepository.save(screen.id, dataItem)
        }

        // The customer-level log runs even when no activity screen exists and nothing was saved.
        DXALogger.default.log("Save Custom Dimension ${dimension.name}", logLevel = LogLevel.CUSTOMER)

        DXALogger.default.log(
            String.format(
                "\uD83E\uDDCA FeatureCustomDimension::sendCustomDimension method called -> screenName: %s | dimension: %s",
                screen?.name,
                dimension
            )
        )
    }
}
