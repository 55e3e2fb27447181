package app.text.style

import android.graphics.Paint
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Gives the lines of [startIndex, endIndex) the height lineHeight, spreading the change above and
 * below the text by topRatio. topDiff and bottomDiff record how far the last line's top and bottom
 * moved out from the font's own; negative values mean the glyphs stick out of the line.
 */
class LineHeightSpan(
    private val lineHeight: Float,
    private val startIndex: Int,
    private val endIndex: Int,
    val trimFirstLineTop: Boolean,
    private val trimLastLineBottom: Boolean,
    private val topRatio: Float
) : android.text.style.LineHeightSpan {
    var topDiff = 0
        private set
    var bottomDiff = 0
        private set

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        val fontHeight = fm.descent - fm.ascent
        if (fontHeight <= 0) return
        val diff = ceil(this.lineHeight).toInt() - fontHeight
        val topPart = (diff * topRatio).roundToInt()
        val ascent = fm.ascent
        val descent = fm.descent
        fm.ascent = if (start == startIndex && trimFirstLineTop) ascent else ascent - topPart
        fm.descent = if (end == endIndex && trimLastLineBottom) descent else descent + diff - topPart
        topDiff = ascent - fm.ascent
        bottomDiff = fm.descent - descent
    }

    fun copy(startIndex: Int, endIndex: Int, trimFirstLineTop: Boolean) =
        LineHeightSpan(lineHeight, startIndex, endIndex, trimFirstLineTop, trimLastLineBottom, topRatio)
}
