/*
 * Saves a goal conversion under the latest activity screen and logs it. The goal carries the
 * caller's name, the caller's time interval as its offset, and the value when it is nonzero. The
 * collection item gets its own offset, measured from the screen's start time.
 */
package com.zalbetia.dxa.core.features

import com.zalbetia.dxa.common.entity.DXACollectionGoal
import com.zalbetia.dxa.common.entity.Goal
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.enums.LogLevel
import com.zalbetia.dxa.common.enums.ScreenType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

class FeatureGoal internal constructor(
    private val screenInfoDataSource: ScreenMemoryDataSource,
    private val collectionRepository: CollectionRepository
) {
    /**
     * timeInterval goes into the goal itself and is separate from the screen-relative offset o
     * computed below.
     */
    suspend fun sendGoalInformation(goalName: String, value: Double, timeInterval: Long) {
        val now = System.currentTimeMillis()
        val goal = Goal(
            conid = goalName,
            offset = timeInterval
        )

        // A value of 0.0 leaves conv unset, so a zero value and no value are stored the same way;
        // -0.0 also compares equal to 0.0 here.
        if (value != 0.0) {
            goal.conv = value
        }

        // This customer log is written before the screen lookup, so it appears even when nothing
        // is saved.
        DXALogger.default.log("Save goal $goalName", logLevel = LogLevel.CUSTOMER)

        val screen = screenInfoDataSource.get().values.lastOrNull { it.type == ScreenType.ACTIVITY }
        screen?.let {
            var interval = now - screen.startTime
            if (interval < 2) {
                interval = 3
            }
            val dataItem = DXACollectionGoal(
                id = System.nanoTime(),
                d = goal,
                o = interval,
                t = CollectionDataType.GOAL.value
            )
            collectionRepository.save(screen.id, dataItem)
        }

        DXALogger.default.log(
            String.format(
                "\uD83C\uDFC6 FeatureGoal::sendGoalInformation method called -> screenName: %s | goalName: %s | value: %s",
                screen?.name,
                goalName,
                value
            )
        )
    }
}
