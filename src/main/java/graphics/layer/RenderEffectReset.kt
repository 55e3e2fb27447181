/*
 * Clears any render effect on a render node by setting it to null.
 */
package graphics.layer

import android.graphics.RenderNode
import graphics.RenderTarget

internal object RenderEffectReset {
    fun clearRenderEffect(node: RenderNode, target: RenderTarget) {
        node.setRenderEffect(null)
    }
}
