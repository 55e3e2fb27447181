package layout.bounds

import layout.LayoutCoordinates
import node.BaseHandler
import geometry.Rect2

interface ChildBoundsReporter : BaseHandler {
    /**
     * Suspends; the bounds come from a provider function, not a fixed Rect2.
     */
    suspend fun awaitChildBounds(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect2)
}
