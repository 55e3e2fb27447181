/*
 * Wraps a native MotionEvent with position, uptime and type values as an InputEvent.
 */
package input

import android.view.MotionEvent

class TouchEvent(
    private val position: Long,
    private val uptimeMillis: Long,
    private val type: Int,
    private val nativeEvent: MotionEvent
) : InputEvent {

}
