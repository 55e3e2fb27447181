package app.pointer

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.LayoutCoordinates

/** Contract for a pointer input interceptor. */
abstract class PointerInputNode {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    var delegate: LayoutCoordinates? = null

    /**
     * Returns false unless a subclass overrides it.
     */
    open fun interceptsPointer(): Boolean = false

    /** Handles [pointerEvent] during the given [pass]. */
    abstract fun processPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: Long,
    )

    abstract fun hitTest(): Boolean

    abstract fun cancel()
}
