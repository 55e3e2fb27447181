package graphics.vector

import androidx.compose.runtime.d_2
import androidx.compose.runtime.g_2
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.CompositionLocalsKt

/**
 * Applies the default size, viewport size, name, tint filter and mirroring flag to the painter.
 */
fun VectorPainter.configurePainter(
    defaultSize: Long,
    viewportSize: Long,
    name: String,
    tint: androidx.compose.ui.graphics.f_2?,
    autoMirror: Boolean
): VectorPainter = apply {
    u(defaultSize)
    q(autoMirror)
    r(tint)
    v(viewportSize)
    t(name)
}

// A tint color of 16L means no tint, so no filter is created for it.
private fun createTintFilter(
    tint: Long,
    blendMode: Int
): androidx.compose.ui.graphics.f_2? =
    if (tint != 16L) {
        androidx.compose.ui.graphics.f_2.b.a(tint, blendMode)
    } else {
        null
    }

/**
 * Copies every child of node into this group at the same index, recursing into nested groups so
 * the whole tree is copied. Children that are neither PathNode nor VectorGroup are skipped.
 * Returns this.
 */
fun GroupComponent.copyChildren(node: VectorGroup): GroupComponent {
    val count = node.n()
    for (index in 0 until count) {
        when (val child = node.c(index)) {
            is PathNode -> {
                val pathComponent = PathComponent().apply {
                    k(child.pathData)
                    l(child.pathFillType)
                    j(child.name)
                    h(child.fill)
                    i(child.fillAlpha)
                    m(child.stroke)
                    n(child.strokeAlpha)
                    r(child.strokeLineWidth)
                    o(child.strokeLineCap)
                    p(child.strokeLineJoin)
                    q(child.strokeLineMiter)
                    u(child.trimPathStart)
                    s(child.trimPathEnd)
                    t(child.trimPathOffset)
                }
                // Inserting at the source index keeps the copied children in their original order.
                i(index, pathComponent)
            }
            is VectorGroup -> {
                val groupComponent = GroupComponent().apply {
                    p(child.g())
                    s(child.j())
                    t(child.k())
                    u(child.m())
                    v(child.o())
                    w(child.p())
                    q(child.h())
                    r(child.i())
                    o(child.f())
                    // The nested group is filled before it is inserted, so the parent never holds
                    // a partly copied subtree.
                    copyChildren(child)
                }
                i(index, groupComponent)
            }
        }
    }
    return this
}

fun createPainter(density: j1.d_2, imageVector: ImageVector, root: GroupComponent): VectorPainter {
    val pair = density.toDefaultSize(imageVector.f(), imageVector.e())
    val packed = pair
    val target = toViewportSize(packed, imageVector.m(), imageVector.l())
    return VectorPainter(root).configurePainter(
        packed,
        target,
        imageVector.h(),
        createTintFilter(imageVector.k(), imageVector.j()),
        imageVector.d()
    )
}

// Width bits go into the high half of the packed Long, height bits into the low half.
private fun j1.d_2.toDefaultSize(defaultWidth: Float, defaultHeight: Float): Long =
    u0.k_2.d(Q1(defaultWidth).toRawBits().toLong().shl(32) or (Q1(defaultHeight).toRawBits().toLong() and 0xFFFFFFFFL))

private fun toViewportSize(defaultSize: Long, viewportWidth: Float, viewportHeight: Float): Long {
    // A NaN viewport width falls back to the width stored in the high 32 bits of defaultSize. For
    // a 24x24 default size, a NaN viewport gives a 24x24 viewport.
    val vw = if (viewportWidth.isNaN()) Float.fromBits((defaultSize shr 32).toInt()) else viewportWidth
    // toInt keeps only the low 32 bits, which hold the height.
    val vh = if (viewportHeight.isNaN()) Float.fromBits(defaultSize.toInt()) else viewportHeight
    return u0.k_2.d(vw.toRawBits().toLong().shl(32) or (vh.toRawBits().toLong() and 0xFFFFFFFFL))
}

fun rememberVectorPainter(imageVector: ImageVector, composer: d_2, changed: Int): VectorPainter {
    // This start call and the end call below use the same check, so they stay paired.
    if (g_2.P()) {
        g_2.Y(1413834416, changed, -1, "androidx.compose.ui.graphics.vector.rememberVectorPainter (VectorPainter.kt:169)")
    }
    // Density is read first because its density value forms the low half of the remember key, with
    // imageVector.g() in the high half.
    val density: j1.d_2 = composer.k(CompositionLocalsKt.f())
    // The painter is rebuilt only when the packed key changes or nothing is remembered yet.
    val keyChanged = composer.w(
        imageVector.g().toRawBits().toLong().shl(32) or (density.density.toRawBits().toLong() and 0xFFFFFFFFL)
    )
    var remembered = composer.J()
    if (keyChanged || remembered === d_2.a.a()) {
        val root = GroupComponent()
        root.copyChildren(imageVector.i())
        remembered = createPainter(density, imageVector, root)
        // Storing the new painter lets the next composition read it back through J instead of
        // rebuilding it.
        composer.D(remembered)
    }
    val p = remembered as VectorPainter
    if (g_2.P()) {
        g_2.X()
    }
    return p
}
