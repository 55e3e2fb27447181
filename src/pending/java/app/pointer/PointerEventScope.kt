package app.pointer

import androidx.compose.ui.platform.ViewConfiguration
import app.unit.Density

interface PointerEventScope : Density {
    val viewConfiguration: ViewConfiguration
    /**
     * Runs block with a PointerEventHandlerScope receiver and returns its result.
     */
    suspend fun <R> runInPointerScope(block: suspend PointerEventHandlerScope.() -> R): R
}
