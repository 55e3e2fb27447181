/*
 * Lends Compose pointer events to callbacks that take platform MotionEvents. One path obtains a
 * fresh cancel event and recycles it once the callback returns. The other borrows the pointer
 * event's own MotionEvent, shifts it by a packed offset, can switch it to cancel, and restores
 * both after the callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pointer

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent

fun withCancelEvent(nowMillis: Long, block: (MotionEvent) -> Unit) {
    val motionEvent = MotionEvent.obtain(nowMillis, nowMillis, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
    motionEvent.source = 0
    block(motionEvent)
    // The event is recycled right after block returns, so block must not keep a reference to it.
    motionEvent.recycle()
}

fun PointerEvent.withCancelledMotionEvent(
    offset: Long,
    block: (MotionEvent) -> Unit,
) = dispatchMotionEvent(offset, block, true)

fun PointerEvent.withMotionEvent(
    offset: Long,
    block: (MotionEvent) -> Unit,
) = dispatchMotionEvent(offset, block, false)

@Suppress("WRONG_CONSTANT")
private fun PointerEvent.dispatchMotionEvent(
    offset: Long,
    block: (MotionEvent) -> Unit,
    shouldCancel: Boolean,
) {
    val motionEvent = this.motionEvent
    if (motionEvent != null) {
        val originalAction = motionEvent.action
        if (shouldCancel) motionEvent.action = MotionEvent.ACTION_CANCEL
        // The offset packs x in the high 32 bits and y in the low 32 bits as float bits.
        val x = offset shr 32
        val y = offset and 0xFFFFFFFF
        motionEvent.offsetLocation(-Float.fromBits(x.toInt()), -Float.fromBits(y.toInt()))
        block(motionEvent)
        // Undoing the shift and the action change lets later handlers see the event unchanged, but
        // this only happens if block returns normally.
        motionEvent.offsetLocation(Float.fromBits(x.toInt()), Float.fromBits(y.toInt()))
        motionEvent.action = originalAction
        return
    }

    throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
}
