/*
 * Records an app error message against the most recent activity screen and logs the call. It reads
 * the screen map from the memory data source and takes the last activity entry. It measures the
 * offset from that screen's start time and hands one collection item to the repository under the
 * screen's id.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.AppError
import com.zalbetia.dxa.common.entity.DXACollectionAppError
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

class FeatureAppError internal constructor(
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendAppErrorInformation(errorMessage: String) {
        val now = System.currentTimeMillis()
        val appError = AppError(errorMessage)
        // Only ACTIVITY entries count. If there is none, nothing is saved, but the debug log below
        // still runs with a null screen name.
        val screen = screenInfoDataSource.get().values.lastOrNull { it.type == ScreenType.ACTIVITY }

        screen?.let {
            var interval = now - screen.startTime
            // Offsets below 2 ms become 3: a screen started at 1000 with now at 1001 gives 1,
            // which is stored as 3.
            if (interval < 2) {
                interval = 3
            }
            val dataItem = DXACollectionAppError(
                id = System.nanoTime(),
                d = appError,
                o = interval,
                t = CollectionDataType.APP_ERROR.value
            )
            collectionRepository.save(screen.id, dataItem)
        }

        DXALogger.default.log(
            String.format(
                "\uD83D\uDC1B FeatureAppError::sendAppErrorInformation method called -> screenName: %s | statusCode: %s",
                screen?.name,
                errorMessage
            )
        )
    }
}
