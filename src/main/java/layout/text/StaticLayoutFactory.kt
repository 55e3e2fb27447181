package layout.text

import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint

/** Builds a StaticLayout for a range of text with the given direction and spacing options. */
object StaticLayoutFactory {
    fun build(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        start: Int,
        end: Int,
        textDir: TextDirectionHeuristic,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean
    ): StaticLayout = StaticLayout.Builder.obtain(text, start, end, paint, width)
        .setTextDirection(textDir)
        .setIncludePad(includePadding)
        .setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
        .build()
}
