package layout.text

import android.graphics.Rect
import android.text.TextPaint

object TextBoundsHelper {
    /** The glyph bounds of text[start, end) relative to the baseline. */
    fun getTextBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect =
        Rect().also { paint.getTextBounds(text, start, end, it) }
}
