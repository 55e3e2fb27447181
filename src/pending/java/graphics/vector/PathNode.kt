package graphics.vector

import v0.f0_2
import v0.s1_2
import v0.t1_2

/**
 * Holds one path of a vector tree with its fill, stroke and trim settings. Two nodes are equal
 * only when every field matches.
 */
class PathNode(
    val name: String,
    val pathData: List<PathSegment>,
    val pathFillType: Int,
    val fill: f0_2?,
    val fillAlpha: Float,
    val stroke: f0_2?,
    val strokeAlpha: Float,
    val strokeLineWidth: Float,
    val strokeLineCap: Int,
    val strokeLineJoin: Int,
    val strokeLineMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : VectorNode() {

    /**
     * Equality requires exactly the same class, so a subclass instance never equals a PathNode.
     * Cap, join and fill type are compared through their helper functions, not with ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || PathNode::class.java != other.javaClass) return false
        other as PathNode
        if (name != other.name) return false
        if (fill != other.fill) return false
        if (fillAlpha != other.fillAlpha) return false
        if (stroke != other.stroke) return false
        if (strokeAlpha != other.strokeAlpha) return false
        if (strokeLineWidth != other.strokeLineWidth) return false
        if (!s1_2.e(strokeLineCap, other.strokeLineCap)) return false
        if (!t1_2.e(strokeLineJoin, other.strokeLineJoin)) return false
        if (strokeLineMiter != other.strokeLineMiter) return false
        if (trimPathStart != other.trimPathStart) return false
        if (trimPathEnd != other.trimPathEnd) return false
        if (trimPathOffset != other.trimPathOffset) return false
        if (!androidx.compose.ui.graphics.l_2.d(pathFillType, other.pathFillType)) return false
        if (pathData != other.pathData) return false
        return true
    }

    /**
     * This uses the same fields as equals, so equal nodes get equal hashes. Any field added to one
     * must also be added to the other.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pathData.hashCode()
        result = 31 * result + (fill?.hashCode() ?: 0)
        result = 31 * result + fillAlpha.hashCode()
        result = 31 * result + (stroke?.hashCode() ?: 0)
        result = 31 * result + strokeAlpha.hashCode()
        result = 31 * result + strokeLineWidth.hashCode()
        result = 31 * result + s1_2.f(strokeLineCap)
        result = 31 * result + t1_2.f(strokeLineJoin)
        result = 31 * result + strokeLineMiter.hashCode()
        result = 31 * result + trimPathStart.hashCode()
        result = 31 * result + trimPathEnd.hashCode()
        result = 31 * result + trimPathOffset.hashCode()
        result = 31 * result + androidx.compose.ui.graphics.l_2.e(pathFillType)
        return result
    }
}
