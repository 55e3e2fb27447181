package graphics.layer

import androidx.compose.ui.graphics.j_2
import androidx.compose.ui.graphics.layer.GraphicsLayer
import drawscope.DrawScope
import geometry.PackedOffset
import geometry.PackedSize

/**
 * Passes the context's canvas and its current graphics layer.
 */
fun DrawScope.drawLayer(graphicsLayer: GraphicsLayer) {
    graphicsLayer.h(drawContext.canvas, drawContext.graphicsLayer)
}

fun GraphicsLayer.applyOutline(outline: j_2) {
    when (outline) {
        is j_2.b_2 -> {
            // Each pair of floats is packed into one long, the first value in the high 32 bits
            val topLeft = PackedOffset(
                (outline.b().left.toRawBits().toLong() shl 32) or
                    (outline.b().top.toRawBits().toLong() and 0xffffffffL)
            )
            // Size comes from the edges, e.g. left 10, right 30, top 5, bottom 45 gives 20 by 40.
            // The low half is masked because toLong sign-extends, so a negative float would
            // otherwise overwrite the high half.
            val size = PackedSize(
                ((outline.b().right - outline.b().left).toRawBits().toLong() shl 32) or
                    ((outline.b().bottom - outline.b().top).toRawBits().toLong() and 0xffffffffL)
            )

            U(topLeft, size)
        }

        is j_2.a_2 -> {
            R(outline.b())
        }

        is j_2.c_2 -> {
            if (outline.c() != null) {
                // A non-null c() takes precedence over b().
                R(outline.c()!!)
            } else {
                val roundRect = outline.b()
                val topLeft = PackedOffset(
                    (roundRect.left.toRawBits().toLong() shl 32) or
                        (roundRect.top.toRawBits().toLong() and 0xffffffffL)
                )
                val size = PackedSize(
                    (roundRect.width.toRawBits().toLong() shl 32) or
                        (roundRect.height.toRawBits().toLong() and 0xffffffffL)
                )

                // Only the high 32 bits of cornerRadius are read, so the low float never reaches
                // this call.
                Z(
                    topLeft,
                    size,
                    Float.fromBits((roundRect.cornerRadius shr 32).toInt())
                )
            }
        }
    }
}
