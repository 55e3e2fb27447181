/*
 * Adds a horizontal skew on top of any skew already on the paint, so stacked spans combine: -0.25
 * plus -0.25 gives -0.5.
 */
package app.text.style

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class SkewTextSpan(private val textSkewX: Float) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + textSkewX
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + textSkewX
    }

}
