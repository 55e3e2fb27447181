/*
 * Records the graphics layers that a tracking pass depends on, keeping a single layer in a field
 * and creating a set only when a second distinct layer arrives. A layer found in the removed set,
 * or in the second layer field, is taken out of it when added again.
 */
package graphics.layer

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.ui.graphics.layer.GraphicsLayer
import graphics.TrackingChecks

internal class DependencyTracker {

    private var tracking = false
    private var firstLayer: GraphicsLayer? = null
    private var secondLayer: GraphicsLayer? = null

    private var layerSet: MutableScatterSet<GraphicsLayer>? = null
    private var removedSet: MutableScatterSet<GraphicsLayer>? = null

    /**
     * Fails the precondition unless tracking is on. Returns false when the layer was in the
     * removed set, or in the second layer field when there is no removed set, and true otherwise.
     */
    fun addDependency(layer: GraphicsLayer): Boolean {
        if (!tracking) {
            TrackingChecks.preconditionFailed("Only add dependencies during a tracking")
        }
        // A single layer is kept in a field; a set is only created once a second one arrives
        layerSet?.add(layer)
            ?: run {
                if (firstLayer != null) {
                    layerSet = mutableScatterSetOf<GraphicsLayer>().apply {
                        add(firstLayer!!)
                        add(layer)
                        firstLayer = null
                    }
                } else {
                    firstLayer = layer
                }
            }

        // For example, with no removed set and the second layer equal to this one, the field is
        // cleared and false is returned.
        return removedSet?.remove(layer)?.not()
            ?: run {
                if (secondLayer != layer) {
                    true
                } else {
                    secondLayer = null
                    false
                }
            }
    }


}
