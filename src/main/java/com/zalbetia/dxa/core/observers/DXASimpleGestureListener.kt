/*
 * Turns gesture callbacks into TouchEvent values and publishes them on a shared flow for
 * collectors. Each handled gesture checks consent per event, converts the MotionEvent with the
 * platform type and emits without suspending. It then returns the base class result, so gesture
 * detection is unaffected. The flow replays only the latest event, which resetTouches clears.
 */
package com.zalbetia.dxa.core.observers

import android.view.GestureDetector
import android.view.MotionEvent
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.customerconsent.ValidateCustomerConsents
import com.zalbetia.dxa.core.ext.toTouchEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DXASimpleGestureListener(
    private val validateCustomerConsents: ValidateCustomerConsents,
    private val platformType: PlatformType
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * replay = 1 with no extra buffer means a new subscriber receives the last touch. Because
     * tryEmit's result is ignored, an event is silently dropped if a slow collector leaves the
     * single slot full.
     */
    private val mutableSharedFlow =
        MutableSharedFlow<TouchEvent>(replay = 1)
    val onTouchEventSharedFlow: SharedFlow<TouchEvent> = mutableSharedFlow

    override fun onDown(e: MotionEvent): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onDown $e")
        e.takeIf { validateCustomerConsents.canCollectExperienceData() }?.let {
            mutableSharedFlow.tryEmit(
                it.toTouchEvent(platformType = platformType)
            )
        }
        return super.onDown(e)
    }

    override fun onFling(
        e1: MotionEvent?,
        upEvent: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onFling $upEvent")
        // Only the final event of the fling is recorded; e1 and both velocities are left out.
        upEvent.takeIf { validateCustomerConsents.canCollectExperienceData() }?.let {
            mutableSharedFlow.tryEmit(
                it.toTouchEvent(platformType = platformType)
            )
        }
        return super.onFling(e1, upEvent, velocityX, velocityY)
    }

    override fun onScroll(
        e1: MotionEvent?,
        moveEvent: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onScroll $moveEvent")
        // Scroll is the only gesture that passes distanceX and distanceY as offsets; the others
        // use toTouchEvent's defaults.
        moveEvent.takeIf { validateCustomerConsents.canCollectExperienceData() }?.let {
            mutableSharedFlow.tryEmit(
                it.toTouchEvent(offsetX = distanceX, offsetY = distanceY, platformType = platformType)
            )
        }
        return super.onScroll(e1, moveEvent, distanceX, distanceY)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        DXALogger.default.log("🎯 DxaLifecycleObserver::onSingleTapUp $e")
        e.takeIf { validateCustomerConsents.canCollectExperienceData() }?.let {
            mutableSharedFlow.tryEmit(
                it.toTouchEvent(platformType = platformType)
            )
        }
        return super.onSingleTapUp(e)
    }

    /**
     * Clears the replayed event so that later subscribers do not receive a stale touch; events
     * already delivered are not affected.
     */
    fun resetTouches() = mutableSharedFlow.resetReplayCache()
}
