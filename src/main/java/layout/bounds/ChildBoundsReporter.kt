/*
 * Handler contract with one suspending call that takes a child's layout coordinates and a lazy
 * bounds supplier.
 */
package layout.bounds

import androidx.compose.ui.layout.LayoutCoordinates
import handler.BaseHandler
import androidx.compose.ui.geometry.Rect as Rect2

interface ChildBoundsReporter : BaseHandler {
    suspend fun awaitChildBounds(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect2)
}
