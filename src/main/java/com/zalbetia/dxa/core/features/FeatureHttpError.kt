/*
 * Records an HTTP status code as an error item on the latest activity screen. The code is turned
 * into text, logged at customer level, then wrapped with the offset since the screen's start and
 * saved under the screen's id. A debug line follows either way.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.DXACollectionHttpError
import com.zalbetia.dxa.common.entity.HttpError
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

class FeatureHttpError internal constructor(
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    suspend fun sendHttpErrorInformation(statusCode: Int) {
        val now = System.currentTimeMillis()
        // The status code is stored as its decimal string, so 404 becomes "404". There is no range
        // check, so 0 or negative codes are stored as well.
        val httpError = HttpError(
            error = statusCode.toString()
        )

        DXALogger.default.log("Save HTTP Error: ${httpError.error}", logLevel = LogLevel.CUSTOMER)

        // The customer log above runs before this lookup, so it appears even when no activity
        // screen exists and nothing is saved.
        val screen = screenInfoDataSource.get().values.lastOrNull { it.type == ScreenType.ACTIVITY }
        screen?.let {
            var interval = now - screen.startTime
            // As in the other features, a screen started 1 ms ago gives an interval of 1, which is
            // stored as 3.
            if (interval < 2) {
                interval = 3
            }
            val dataItem = DXACollectionHttpError(
                id = System.nanoTime(),
                d = httpError,
                o = interval,
                t = CollectionDataType.HTTP_ERROR.value
            )
            collectionRepository.save(screen.id, dataItem)
        }

        DXALogger.default.log(
            String.format(
                "\uD83D\uDC1B FeatureHttpError::sendHttpErrorInformation method called -> screenName: %s | statusCode: %s",
                screen?.name,
                statusCode
            )
        )
    }
}
