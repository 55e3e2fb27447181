package graphics.vector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Applies the default size, viewport size, name, tint filter and mirroring flag to the painter.
 */
fun VectorPainter.configurePainter(
    defaultSize: Size,
    viewportSize: Size,
    name: String,
    tint: ColorFilter?,
    autoMirror: Boolean
): VectorPainter = apply {
    this.size = defaultSize
    this.autoMirror = autoMirror
    this.intrinsicColorFilter = tint
    this.viewportSize = viewportSize
    this.name = name
}

// An unspecified tint color means no tint, so no filter is created for it.
private fun createTintFilter(
    tint: Color,
    blendMode: BlendMode
): ColorFilter? =
    if (tint != Color.Unspecified) {
        ColorFilter.tint(tint, blendMode)
    } else {
        null
    }

/**
 * Copies every child of node into this group at the same index, recursing into nested groups so
 * the whole tree is copied. Children that are neither PathNode nor VectorGroup are skipped.
 * Returns this.
 */
fun GroupComponent.copyChildren(node: VectorGroup): GroupComponent {
    val count = node.size
    for (index in 0 until count) {
        when (val child = node[index]) {
            is PathNode -> {
                val pathComponent = PathComponent().apply {
                    pathData = child.pathData
                    pathFillType = child.pathFillType
                    name = child.name
                    fill = child.fill
                    fillAlpha = child.fillAlpha
                    stroke = child.stroke
                    strokeAlpha = child.strokeAlpha
                    strokeLineWidth = child.strokeLineWidth
                    strokeLineCap = child.strokeLineCap
                    strokeLineJoin = child.strokeLineJoin
                    strokeLineMiter = child.strokeLineMiter
                    trimPathStart = child.trimPathStart
                    trimPathEnd = child.trimPathEnd
                    trimPathOffset = child.trimPathOffset
                }
                // Inserting at the source index keeps the copied children in their original order.
                insertAt(index, pathComponent)
            }
            is VectorGroup -> {
                val groupComponent = GroupComponent().apply {
                    name = child.name
                    rotation = child.rotation
                    scaleX = child.scaleX
                    scaleY = child.scaleY
                    translationX = child.translationX
                    translationY = child.translationY
                    pivotX = child.pivotX
                    pivotY = child.pivotY
                    clipPathData = child.clipPathData
                    // The nested group is filled before it is inserted, so the parent never holds
                    // a partly copied subtree.
                    copyChildren(child)
                }
                insertAt(index, groupComponent)
            }
        }
    }
    return this
}

fun createPainter(density: Density, imageVector: ImageVector, root: GroupComponent): VectorPainter {
    val pair = density.toDefaultSize(imageVector.defaultWidth, imageVector.defaultHeight)
    val packed = pair
    val target = toViewportSize(packed, imageVector.viewportWidth, imageVector.viewportHeight)
    return VectorPainter(root).configurePainter(
        packed,
        target,
        imageVector.name,
        createTintFilter(imageVector.tintColor, imageVector.tintBlendMode),
        imageVector.autoMirror
    )
}

// Both dimensions are converted from dp to pixels with this density.
private fun Density.toDefaultSize(defaultWidth: Dp, defaultHeight: Dp): Size =
    Size(defaultWidth.toPx(), defaultHeight.toPx())

private fun toViewportSize(defaultSize: Size, viewportWidth: Float, viewportHeight: Float): Size {
    // A NaN viewport width falls back to the width of defaultSize. For a 24x24 default size, a NaN
    // viewport gives a 24x24 viewport.
    val vw = if (viewportWidth.isNaN()) defaultSize.width else viewportWidth
    val vh = if (viewportHeight.isNaN()) defaultSize.height else viewportHeight
    return Size(vw, vh)
}

@Composable
fun rememberVectorPainter(imageVector: ImageVector): VectorPainter {
    // Density is read first because its density value forms the low half of the remember key, with
    // imageVector.genId in the high half.
    val density = LocalDensity.current
    // The painter is rebuilt only when the packed key changes.
    val key = imageVector.genId.toFloat().toRawBits().toLong().shl(32) or
        (density.density.toRawBits().toLong() and 0xFFFFFFFFL)
    return remember(key) {
        val root = GroupComponent()
        root.copyChildren(imageVector.root)
        createPainter(density, imageVector, root)
    }
}
