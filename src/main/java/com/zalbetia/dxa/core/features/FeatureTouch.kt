/*
 * Records touch gestures per screen and turns them into persisted collections and scroll attention
 * records. enable wraps the window's existing callback so touches reach the gesture detector, and
 * onTouchEvent receives begin, move and end events keyed by screen id. Each event is kept in
 * TouchEventsStore and saved asynchronously as a start, move or end collection timed from the
 * screen's start. Drags are also mirrored into the scroll store, where accumulated offsets are
 * computed. A begin that arrives while the previous gesture has no end, or a call to track, first
 * closes that gesture with a synthetic end.
 */
package com.zalbetia.dxa.core.features

import android.view.MotionEvent
import android.view.Window
import androidx.core.view.GestureDetectorCompat
import com.zalbetia.dxa.common.entity.Attention
import com.zalbetia.dxa.common.entity.DXACollection
import com.zalbetia.dxa.common.entity.DXACollectionTouchEnd
import com.zalbetia.dxa.common.entity.DXACollectionTouchMove
import com.zalbetia.dxa.common.entity.DXACollectionTouchStart
import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.CollectionDataType.TOUCH_BEGIN
import com.zalbetia.dxa.common.enums.CollectionDataType.TOUCH_END
import com.zalbetia.dxa.common.enums.CollectionDataType.TOUCH_MOVE
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.extensions.disableWindowCallback
import com.zalbetia.dxa.common.extensions.enableWindowCallback
import com.zalbetia.dxa.common.extensions.getScreenHeight
import com.zalbetia.dxa.common.internal.logic.WindowCallbacksStore
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.event.ScrollAttentionsStore
import com.zalbetia.dxa.core.event.ScrollEventsStore
import com.zalbetia.dxa.core.observers.DXAWindowCallback
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.sign

internal class FeatureTouch(
    private val coreSdk: DXASdkCore,
    private val coroutineScope: CoroutineScope,
    private val touchEventsStore: TouchEventsStore,
    private val scrollAttentionDataSource: ScrollAttentionsStore,
    private val scrollEventDataSource: ScrollEventsStore,
    private val windowCallbacksStore: WindowCallbacksStore,
    private val gestureDetector: GestureDetectorCompat,
    private val sessionDataSource: SessionMemoryDataSource,
    private val collectionRepository: CollectionRepository,
    private val screenMemoryDataSource: ScreenMemoryDataSource
)  {

    /**
     * Passes the window and this screen's id to disableWindowCallback, with the same callback
     * store that enable registers into.
     */
    fun disable(screenId: Long, screenName: String, window: Window) {
        DXALogger.default.log("🎯 FeatureTouch::disable screenId $screenId screenName $screenName")
        window.disableWindowCallback(screenId, windowCallbacksStore)
    }

    fun enable(screenId: Long, screenName: String, window: Window) {
        DXALogger.default.log("🎯 FeatureTouch::enable screenId $screenId screenName $screenName")
        // The callback already installed on the window becomes the wrapper's delegate, so the
        // window's existing handling still runs after touches reach the gesture detector.
        val lastCallBack = window.callback
        window.enableWindowCallback(
            screenId,
            DXAWindowCallbackImpl(lastCallBack, screenId),
            windowCallbacksStore
        )

    }

    /**
     * Keeps the stored events for a screen in the order begin, moves, end; any action outside
     * these three values is ignored.
     */
    fun onTouchEvent(screenId: Long, touchEvent: TouchEvent) {
        when (touchEvent.action) {
            TOUCH_BEGIN.value -> {
                val events = touchEventsStore.get(screenId)
                // If the last stored action is not an end, the previous gesture is closed with a
                // synthetic end before this begin is stored.
                if (isUpEventMissing(events, screenId)) {
                    addMissingUpEvent(events, screenId)
                }
                touchEventsStore.put(screenId, touchEvent)
                saveTouchEvent(screenId, touchEvent)
            }

            TOUCH_MOVE.value -> {
                // First move after a begin: store the current scroll offsets on the begin event
                touchEventsStore.get(screenId).lastOrNull()?.let {
                    if (it.action == TOUCH_BEGIN.value) {
                        // The begin is replaced in the store by a copy carrying offsets read
                        // before the scroll store is cleared, saved again, and used to seed the
                        // cleared scroll store, so later distances are measured from it.
                        val beginEventWithOffset = it.copy(
                            offsetX = scrollEventDataSource.getLastOffsetX(screenId),
                            offsetY = scrollEventDataSource.getLastOffsetY(screenId)
                        )
                        scrollEventDataSource.clear(screenId)
                        touchEventsStore.updateLast(screenId, beginEventWithOffset)
                        saveTouchEvent(screenId, beginEventWithOffset)
                        scrollEventDataSource.put(screenId, beginEventWithOffset)
                    }
                }
                // The event's own offsets count only for their sign, as the drag direction: last
                // offsetY 100, event offsetY -5, last y 400 and new y 430 give 100 + (-1)(30) =
                // 70, and toInt drops any fraction.
                val moveEventWithMovedDistances = touchEvent.copy(
                    offsetX = moveDistanceX(touchEvent, screenId).toInt(),
                    offsetY = moveDistanceY(touchEvent, screenId).toInt()
                )
                touchEventsStore.put(screenId, moveEventWithMovedDistances)
                // The persisted collection gets the event as received, while the touch store and
                // scroll store get the copy with accumulated offsets.
                saveTouchEvent(screenId, touchEvent)
                scrollEventDataSource.put(screenId, moveEventWithMovedDistances)
            }

            TOUCH_END.value -> {
                val events = touchEventsStore.get(screenId)
                // An end with no stored history is dropped.
                val beginEvent: TouchEvent =
                    events.lastOrNull()
                        ?: return
                // An end after a begin is a tap and gets no offsets; an end whose last stored
                // action is an end or anything else is dropped.
                when (beginEvent.action) {
                    TOUCH_BEGIN.value -> {
                        touchEventsStore.put(screenId, touchEvent)
                        saveTouchEvent(screenId, touchEvent)
                    }
                    TOUCH_MOVE.value -> {
                        // Direction here comes from the sign of the last accumulated offset: last
                        // offsetY 70, last y 430 and end y 450 give 70 + 20 = 90, while a last
                        // offset of 0 keeps it at 0.
                        val endEventWithOffsets = touchEvent.copy(
                            offsetX = upDistanceX(touchEvent, screenId),
                            offsetY = upDistanceY(touchEvent, screenId)
                        )
                        touchEventsStore.put(screenId, endEventWithOffsets)
                        saveTouchEvent(screenId, touchEvent)
                        // The end is put into the scroll store before the attention is built, so
                        // saveScrollAttention reads oY after that put.
                        scrollEventDataSource.put(screenId, endEventWithOffsets)
                        saveScrollAttention(endEventWithOffsets, screenId)
                    }
                }
            }
        }
    }

    /**
     * Suspends while saving every stored event for the screen in one saveAll batch, each as a
     * one-event collection timed from the last screen's start.
     */
    suspend fun track(screenId: Long) {
        val events = touchEventsStore.get(screenId)

        // events is a copy taken before this step, so a synthetic end added here is not in the
        // batch; it is saved only through saveTouchEvent.
        if (isUpEventMissing(events, screenId)) {
            addMissingUpEvent(events, screenId)
        }
        DXALogger.default.log("🎯 FeatureTouch::track method called for screenId $screenId ")
        val startTime = screenMemoryDataSource.getLast().startTime
        collectionRepository.saveAll(
            screenId, events.map {
                when (it.action) {
                    // Same id and screen-relative time as saveTouchEvent.
                    TOUCH_BEGIN.value -> DXACollectionTouchStart(
                        it.id,
                        listOf(it),
                        it.eventTimeInMillis - startTime
                    )
                    TOUCH_MOVE.value -> DXACollectionTouchMove(
                        it.id,
                        listOf(it),
                        it.eventTimeInMillis - startTime
                    )
                    else -> DXACollectionTouchEnd(
                        it.id,
                        listOf(it),
                        it.eventTimeInMillis - startTime
                    )
                }
            }
        )
    }

    /**
     * Saves on the io dispatcher without waiting. The screen start time is read when the coroutine
     * runs, and any action other than begin or move is saved as an end. For example, event time
     * 5200 with a start of 5000 gives 200.
     */
    private fun saveTouchEvent(screenId: Long, touchEvent: TouchEvent) {
        coroutineScope.launch(coreSdk.dispatchers.io) {
            val startTime = screenMemoryDataSource.getLast().startTime
            val dxaCollection: DXACollection = when (touchEvent.action) {
                TOUCH_BEGIN.value -> DXACollectionTouchStart(touchEvent.id, listOf(touchEvent), touchEvent.eventTimeInMillis-startTime)
                TOUCH_MOVE.value -> DXACollectionTouchMove(touchEvent.id, listOf(touchEvent), touchEvent.eventTimeInMillis-startTime)
                else -> DXACollectionTouchEnd(touchEvent.id, listOf(touchEvent), touchEvent.eventTimeInMillis-startTime)
            }
            collectionRepository.save(screenId, dxaCollection)
        }
    }

    /**
     * Builds a scroll attention when a drag ends. The previous attention's fT still holds its own
     * end time and is turned into the gap until the first event in the scroll store: previous fT
     * 1000 and first event at 4000 give 3000.
     */
    private fun saveScrollAttention(touchEvent: TouchEvent, screenId: Long) {
        val previousFT = scrollAttentionDataSource.get(screenId).lastOrNull()
        val lastFT = scrollEventDataSource.get(screenId).firstOrNull()
        if (previousFT != null && lastFT != null) {
            previousFT.fT = lastFT.eventTimeInMillis - previousFT.fT
        }
        // fT starts as this touch's time and is rewritten by the next call; oY is the scroll
        // store's last Y offset and sH is the screen height.
        val newAttention = Attention(
            oY = scrollEventDataSource.getLastOffsetY(screenId),
            sH = coreSdk.appContext.getScreenHeight(),
            fT = touchEvent.eventTimeInMillis
        )
        scrollAttentionDataSource.put(screenId, newAttention)
    }

    /**
     * True only when a last event exists and it is not an end; an empty list gives false.
     */
    private fun isUpEventMissing(events: List<TouchEvent>, screenId: Long): Boolean {
        events.lastOrNull()
            ?.let {
                DXALogger.default.log("🎯 FeatureTouch::isUpEventMissing method called for screenId $screenId events $events ")
                return it.action != TOUCH_END.value
            }
        return false
    }

    private fun addMissingUpEvent(events: List<TouchEvent>, screenId: Long) {
        events.lastOrNull()
            ?.let {
                DXALogger.default.log("🎯 FeatureTouch::addMissingUpEvent method called for screenId $screenId events $events ")
                // The synthetic end keeps the last event's coordinates and offsets and is timed 1
                // ms after it, so its time is later than the event it closes.
                val newEvent = it.copy(
                    action = TOUCH_END.value,
                    eventTimeInMillis = it.eventTimeInMillis + 1
                )
                touchEventsStore.put(screenId, newEvent)
                saveTouchEvent(screenId, newEvent)
                // A scroll attention is recorded for every synthetic end, including one that
                // closes a tap.
                saveScrollAttention(newEvent, screenId)
            }
    }

    /**
     * A missing offset on the event counts as 0, and its sign of 0 makes the added distance 0; the
     * caller truncates the Double with toInt.
     */
    private fun moveDistanceX(touchEvent: TouchEvent, screenId: Long): Double {
        val previousOffsetX = scrollEventDataSource.getLastOffsetX(screenId)
        return (previousOffsetX) + (sign((touchEvent.offsetX ?: 0).toDouble()) * abs(
            scrollEventDataSource.getLastX(screenId) - touchEvent.x
        ))
    }

    private fun moveDistanceY(touchEvent: TouchEvent, screenId: Long): Double {
        val previousOffsetY = scrollEventDataSource.getLastOffsetY(screenId)
        return (previousOffsetY) + (sign((touchEvent.offsetY ?: 0).toDouble()) * abs(
            scrollEventDataSource.getLastY(screenId) - touchEvent.y
        ))
    }

    /**
     * Unlike moveDistanceX, direction comes from the previous accumulated offset rather than from
     * the event, and the product is truncated before it is added.
     */
    private fun upDistanceX(touchEvent: TouchEvent, screenId: Long): Int {
        val previousOffsetX = scrollEventDataSource.getLastOffsetX(screenId)
        return previousOffsetX + (sign(previousOffsetX.toDouble()) * abs(
            scrollEventDataSource.getLastX(screenId) - touchEvent.x
        )).toInt()
    }

    private fun upDistanceY(touchEvent: TouchEvent, screenId: Long): Int {
        val previousOffsetY = scrollEventDataSource.getLastOffsetY(screenId)
        return previousOffsetY + (sign(previousOffsetY.toDouble()) * abs(
            scrollEventDataSource.getLastY(screenId) - touchEvent.y
        )).toInt()
    }

    /**
     * Window callback wrapper that enable installs for one screen.
     */
    inner class DXAWindowCallbackImpl(localCallback: Window.Callback, val screenId: Long) :
        DXAWindowCallback(localCallback) {

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            // Touches reach the gesture detector only while the SDK is running and the session
            // platform is not Flutter; the delegate always gets the event, and its result is
            // returned.
            if (coreSdk.running && sessionDataSource.get().platform.type != PlatformType.FLUTTER) {
                gestureDetector.onTouchEvent(event)
            }
            return super.dispatchTouchEvent(event)
        }
    }

}
