package app.glide.compose

import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.RequestState

/**
 * Holds state and the current loaded painter.
 */
@OptIn(ExperimentalGlideComposeApi::class)
interface PainterHolder {

    /**
     * Returns the current [Painter] object.
     */
    fun getPainter(): Painter

    /**
     * Returns the same RequestState type that StateListener.onStateChanged receives.
     */
    fun getState(): RequestState
}
