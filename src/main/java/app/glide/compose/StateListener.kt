/*
 * Declares a single-method callback, usable as a Kotlin lambda, that reports image load progress.
 */
package app.glide.compose

import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.RequestState

/**
 * Listener for state changes during loading.
 */
@OptIn(ExperimentalGlideComposeApi::class)
fun interface StateListener {

    /**
     * Handlers must accept a null painter.
     */
    fun onStateChanged(model: Any?, painter: Painter?, requestState: RequestState)
}
