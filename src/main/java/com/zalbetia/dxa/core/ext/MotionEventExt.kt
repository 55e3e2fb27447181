/*
 * Converts Android MotionEvents into TouchEvent records. The masked action maps to a touch begin,
 * move or end code. For ANDROID and REACT_NATIVE, coordinates are rescaled from the original
 * bitmap's size to the scaled bitmap's size. Any other platform divides them by the device pixel
 * ratio. Pressure becomes an integer click force, and the timestamp is the wall-clock time at
 * conversion rather than the event's own time.
 */
package com.zalbetia.dxa.core.ext

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP

import com.zalbetia.dxa.common.entity.TouchEvent
import com.zalbetia.dxa.common.enums.CollectionDataType.TOUCH_BEGIN
import com.zalbetia.dxa.common.enums.CollectionDataType.TOUCH_END
import com.zalbetia.dxa.common.enums.CollectionDataType.TOUCH_MOVE
import com.zalbetia.dxa.common.enums.PlatformType
import com.zalbetia.dxa.common.enums.PlatformType.ANDROID
import com.zalbetia.dxa.common.enums.PlatformType.REACT_NATIVE
import com.zalbetia.dxa.core.features.FeatureSessionReplayKt

import kotlin.math.roundToInt

private fun toActionType(eventType: Int) = when (eventType) {
    ACTION_CANCEL -> TOUCH_END
    ACTION_MOVE -> TOUCH_MOVE
    ACTION_UP -> TOUCH_END
    ACTION_DOWN -> TOUCH_BEGIN
    // Secondary pointer down and up, 5 and 6, count as begin and end like the first finger. Any
    // other action, such as hover, gives null, and the TouchEvent carries that null as its action.
    5 /* ACTION_POINTER_DOWN */ -> TOUCH_BEGIN
    6 /* ACTION_POINTER_UP */ -> TOUCH_END
    else -> null
}?.value

/**
 * Maps a raw x into scaled-bitmap space. With an original width of 1080, a scaled width of 413 and
 * rawX 540, the result is 540*413/1080 = 206.5, which the caller truncates to 206. A zero original
 * width leaves the value unchanged.
 */
private fun toAdjustedX(value: Float) =
    FeatureSessionReplayKt.getOriginalBitmapFlow().value.width.let { width ->
        if (width != 0) value * FeatureSessionReplayKt.getScaledBitmapFlow().value.width / width else value
    }

/**
 * Same mapping as toAdjustedX, but using the heights of the two bitmaps.
 */
private fun toAdjustedY(value: Float) =
    FeatureSessionReplayKt.getOriginalBitmapFlow().value.height.let { height ->
        if (height != 0) value * FeatureSessionReplayKt.getScaledBitmapFlow().value.height / height else value
    }


internal fun MotionEvent.toTouchEvent(
    offsetX:Float = 0f,
    offsetY:Float = 0f,
    platformType:PlatformType
):TouchEvent {
    // clickForce multiplies the first pointer's pressure by 1000 and rounds, so 0.42 becomes 420.
    // scrollId and parentScrollId are always left null here.
    return when(platformType){
        ANDROID->{TouchEvent(
            x          = toAdjustedX(rawX).toInt(),
            y          = toAdjustedY(rawY).toInt(),
            offsetX    = toAdjustedX(offsetX).toInt(),
            offsetY    = toAdjustedY(offsetY).toInt(),
            clickForce   = getPressure(0).times(1000).roundToInt(),
            scrollId   = null,
            parentScrollId = null,
            action     = toActionType(actionMasked),
            eventTimeInMillis = System.currentTimeMillis(),
        )
        }
        // Builds exactly the same TouchEvent as the ANDROID branch.
        REACT_NATIVE->{
            TouchEvent(
                x          = toAdjustedX(rawX).toInt(),
                y          = toAdjustedY(rawY).toInt(),
                offsetX    = toAdjustedX(offsetX).toInt(),
                offsetY    = toAdjustedY(offsetY).toInt(),
                clickForce   = getPressure(0).times(1000).roundToInt(),
                scrollId   = null,
                parentScrollId = null,
                action     = toActionType(actionMasked),
                eventTimeInMillis = System.currentTimeMillis(),
            )
        }
         else -> {
            // Other platforms divide by the device pixel ratio instead of using the bitmap sizes.
            // For example, rawX 540 at ratio 2.75 gives 196 after truncation.
            TouchEvent(
                x          = (rawX / FeatureSessionReplayKt.getDevicePixelRatio().value).toInt(),
                y          = (rawY / FeatureSessionReplayKt.getDevicePixelRatio().value).toInt(),
                offsetX    = (offsetX / FeatureSessionReplayKt.getDevicePixelRatio().value).toInt(),
                offsetY    = (offsetY / FeatureSessionReplayKt.getDevicePixelRatio().value).toInt(),
                clickForce   = getPressure(0).times(1000).roundToInt(),
                scrollId   = null,
                parentScrollId = null,
                action     = toActionType(actionMasked),
                eventTimeInMillis = System.currentTimeMillis(),
            )
        }
    }
}
