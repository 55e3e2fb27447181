/*
 * Holds the drawing settings of one vector path as an immutable VectorNode: its segments and fill
 * type, the fill and stroke brushes with their alphas, the stroke line style, and the trim range.
 * equals and hashCode both cover all fourteen constructor properties, so two separately built
 * nodes with the same values compare as equal.
 */
package graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.PathNode as PathSegment

class PathNode(
    val name: String,
    val pathData: List<PathSegment>,
    val pathFillType: PathFillType,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeAlpha: Float,
    val strokeLineWidth: Float,
    val strokeLineCap: StrokeCap,
    val strokeLineJoin: StrokeJoin,
    val strokeLineMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : VectorNode() {

    /**
     * Equality requires exactly the same class, so a subclass instance never equals a PathNode.
     */
    override fun equals(other: Any?): Boolean {
        // The identity check comes first, so a node equals itself without any field being
        // compared.
        if (this === other) return true
        if (other == null || PathNode::class.java != other.javaClass) return false
        other as PathNode
        if (name != other.name) return false
        if (fill != other.fill) return false
        if (fillAlpha != other.fillAlpha) return false
        if (stroke != other.stroke) return false
        if (strokeAlpha != other.strokeAlpha) return false
        if (strokeLineWidth != other.strokeLineWidth) return false
        if (strokeLineCap != other.strokeLineCap) return false
        if (strokeLineJoin != other.strokeLineJoin) return false
        if (strokeLineMiter != other.strokeLineMiter) return false
        if (trimPathStart != other.trimPathStart) return false
        if (trimPathEnd != other.trimPathEnd) return false
        if (trimPathOffset != other.trimPathOffset) return false
        if (pathFillType != other.pathFillType) return false
        // List equality compares segments position by position, so the same segments in a
        // different order make two nodes unequal.
        if (pathData != other.pathData) return false
        return true
    }

    /**
     * Works through the same fourteen properties that equals compares. At each step the running
     * value is multiplied by 31 and the next property's hash is added, so the result also depends
     * on the order in which properties are mixed in.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pathData.hashCode()
        // A null brush contributes 0 here, and so does a null stroke below.
        result = 31 * result + (fill?.hashCode() ?: 0)
        result = 31 * result + fillAlpha.hashCode()
        result = 31 * result + (stroke?.hashCode() ?: 0)
        result = 31 * result + strokeAlpha.hashCode()
        result = 31 * result + strokeLineWidth.hashCode()
        result = 31 * result + strokeLineCap.hashCode()
        result = 31 * result + strokeLineJoin.hashCode()
        result = 31 * result + strokeLineMiter.hashCode()
        result = 31 * result + trimPathStart.hashCode()
        result = 31 * result + trimPathEnd.hashCode()
        result = 31 * result + trimPathOffset.hashCode()
        result = 31 * result + pathFillType.hashCode()
        return result
    }
}
