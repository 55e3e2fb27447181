/*
 * Density plus the view configuration, with a way to run a suspending block inside an
 * await-pointer-event scope and get its result.
 */
package app.pointer

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerEventHandlerScope
import androidx.compose.ui.unit.Density

interface PointerEventScope : Density {
    val viewConfiguration: ViewConfiguration
    suspend fun <R> runInPointerScope(block: suspend PointerEventHandlerScope.() -> R): R
}
