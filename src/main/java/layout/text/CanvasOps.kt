/*
 * Wraps single Canvas drawing calls. Each method passes its arguments unchanged to the Canvas
 * method with the same base name and keeps no state. Canvas overloads, such as the two drawColor
 * forms and the two drawDoubleRoundRect forms, get separate names here, so the name suffix shows
 * which signature is called.
 */
package layout.text

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.RenderNode
import android.graphics.text.MeasuredText

internal object CanvasOps {

    /**
     * The color is a packed Long color value, not an Int ARGB value; drawColorInt takes the Int
     * form.
     */
    fun drawColorLong(canvas: Canvas, color: Long) {
        canvas.drawColor(color)
    }

    fun drawColorLongWithMode(canvas: Canvas, color: Long, mode: BlendMode) {
        canvas.drawColor(color, mode)
    }

    fun drawColorInt(canvas: Canvas, color: Int, mode: BlendMode) {
        canvas.drawColor(color, mode)
    }

    /**
     * The radii arrays set the corners of the outer and inner rounded rectangles, and the paint
     * fills the region between them.
     */
    fun drawDoubleRoundRectArrays(
        canvas: Canvas,
        outer: RectF,
        outerRadii: FloatArray,
        inner: RectF,
        innerRadii: FloatArray,
        paint: Paint
    ) {
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint)
    }

    fun drawDoubleRoundRectRadii(
        canvas: Canvas,
        outer: RectF,
        outerRx: Float,
        outerRy: Float,
        inner: RectF,
        innerRx: Float,
        innerRy: Float,
        paint: Paint
    ) {
        canvas.drawDoubleRoundRect(outer, outerRx, outerRy, inner, innerRx, innerRy, paint)
    }

    fun disableZ(canvas: Canvas) {
        canvas.disableZ();
    }

    fun enableZ(canvas: Canvas) {
        canvas.enableZ();
    }

    fun drawRenderNode(canvas: Canvas, renderNode: RenderNode) {
        canvas.drawRenderNode(renderNode)
    }

    fun drawTextRun(canvas: Canvas, text:MeasuredText, start:Int, end:Int, contextStart:Int, contextEnd:Int, x:Float, y:Float, isRtl:Boolean, paint:Paint){
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint)
    }

}
