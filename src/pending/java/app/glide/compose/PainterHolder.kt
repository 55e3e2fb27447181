package app.glide.compose

import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.b_2

/**
 * Holds state and the current loaded painter.
 */
interface PainterHolder {

    /**
     * Returns the current [Painter] object.
     */
    fun getPainter(): Painter

    /**
     * Returns the same b_2 type that StateListener.onStateChanged receives.
     */
    fun getState(): b_2
}
