package graphics.layer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer as drawGraphicsLayer

/**
 * Passes the context's canvas and its current graphics layer.
 */
fun DrawScope.drawLayer(graphicsLayer: GraphicsLayer) {
    drawGraphicsLayer(graphicsLayer)
}

fun GraphicsLayer.applyOutline(outline: Outline) {
    when (outline) {
        is Outline.Rectangle -> {
            val topLeft = Offset(outline.rect.left, outline.rect.top)
            // Size comes from the edges, e.g. left 10, right 30, top 5, bottom 45 gives 20 by 40.
            val size = Size(outline.rect.right - outline.rect.left, outline.rect.bottom - outline.rect.top)

            setRectOutline(topLeft, size)
        }

        is Outline.Generic -> {
            setPathOutline(outline.path)
        }

        is Outline.Rounded -> {
            if (!outline.roundRect.isSimple) {
                // Corners of different radii need the rounded rectangle as a path.
                setPathOutline(Path().apply { addRoundRect(outline.roundRect) })
            } else {
                val roundRect = outline.roundRect
                val topLeft = Offset(roundRect.left, roundRect.top)
                val size = Size(roundRect.width, roundRect.height)

                // Only the x radius of the corners is read.
                setRoundRectOutline(
                    topLeft,
                    size,
                    roundRect.topLeftCornerRadius.x
                )
            }
        }
    }
}
