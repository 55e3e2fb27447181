/*
 * Computes vertical padding and metrics for text layouts that may carry LineHeightSpan spans. Each
 * public method delegates to a private worker that reads a LayoutInfo's layout, text and flags.
 * Padding results come back as one Long, with top and bottom packed by packValues and read back
 * with PackedIntPair.high and low. toTextDirectionHeuristic turns an Int code into the direction
 * heuristic that getLineHeightMetrics takes.
 */
package layout.text

import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import app.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.max

object TextLayoutHelper {

    val lineSpanHelper = EmptySpanHelper()

    /**
     * Packs to 0L and is returned whenever both computed paddings are zero.
     */
    val zeroPacked = packValues(0, 0)

    // Top padding goes in the high 32 bits, bottom padding in the low 32 bits.
    fun packValues(topPadding: Int, bottomPadding: Int): Long {
        // The mask stops a negative bottom from sign-extending into the top bits. For example,
        // packValues(3, -1) reads back as high 3 and low -1.
        return PackedIntPair.pack(
            (topPadding.toLong() shl 32) or (bottomPadding.toLong() and 0xFFFFFFFFL)
        )
    }

    fun getLineHeightMetrics(
        info: LayoutInfo,
        paint: TextPaint,
        frameworkTextDir: TextDirectionHeuristic,
        spans: Array<LineHeightSpan>?
    ): Paint.FontMetricsInt? {
        return buildLineHeightMetrics(info, paint, frameworkTextDir, spans)
    }

    private fun buildLineHeightMetrics(
        info: LayoutInfo,
        textPaint: TextPaint,
        frameworkTextDir: TextDirectionHeuristic,
        spans: Array<LineHeightSpan>?
    ): Paint.FontMetricsInt? {
        val lastLine = info.lineCount - 1
        // create a placeholder span with an invisible character in order to find
        // AscentDescent and TopBottom values
        if (info.layout.getLineStart(lastLine) == info.layout.getLineEnd(lastLine) && spans != null && spans.isNotEmpty()) {
            val spannableString = SpannableString("\u200b")
            val span = spans[0]
            val mergedSpan = span.copy(
                0,
                spannableString.length,
                if (lastLine != 0 && span.trimFirstLineTop) false else span.trimFirstLineTop
            )
            spannableString.setSpan(mergedSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val layout = StaticLayoutFactory.build(
                spannableString,
                textPaint,
                Int.MAX_VALUE,
                0,
                spannableString.length,
                frameworkTextDir,
                includePadding = info.includePadding,
                useFallbackLineSpacing = info.useFallbackLineSpacing
            )
            val fmi = Paint.FontMetricsInt()
            fmi.ascent = layout.getLineAscent(0)
            fmi.descent = layout.getLineDescent(0)
            fmi.top = layout.getLineTop(0)
            fmi.bottom = layout.getLineBottom(0)
            return fmi
        }
        // Null when the last line has characters, or when spans is null or empty.
        return null
    }

    fun getMaxSpanPadding(lineHeightSpans: Array<LineHeightSpan>): Long {
        return computeSpanPadding(lineHeightSpans)
    }

    private fun computeSpanPadding(spans: Array<LineHeightSpan>): Long {
        var maxTopSpanPadding = 0
        var maxBottomSpanPadding = 0
        // Only negative diffs count, by magnitude. For example, topDiffs -4 and -7 with bottomDiff
        // 3 give top 7 and bottom 0; an empty array gives zeroPacked.
        for (span in spans) {
            if (span.topDiff < 0) {
                maxTopSpanPadding = max(maxTopSpanPadding, abs(span.topDiff))
            }
            if (span.bottomDiff < 0) {
                maxBottomSpanPadding = max(maxBottomSpanPadding, abs(span.bottomDiff))
            }
        }
        return if (maxTopSpanPadding == 0 && maxBottomSpanPadding == 0) {
            zeroPacked
        } else {
            packValues(maxTopSpanPadding, maxBottomSpanPadding)
        }
    }

    fun getLineSpans(info: LayoutInfo): Array<LineHeightSpan>? {
        return findLineSpans(info)
    }

    private fun findLineSpans(info: LayoutInfo): Array<LineHeightSpan>? {
        val text = info.text
        if (text !is Spanned) {
            return null
        }
        // Non-empty text with no LineHeightSpan returns null. Empty Spanned text skips this test
        // and falls through to getSpans over 0 to 0.
        if (SpannedHelper.hasSpans(text, LineHeightSpan::class.java).not() && text.length > 0) {
            return null
        }
        return text.getSpans(0, text.length, LineHeightSpan::class.java)
    }

    fun toTextDirectionHeuristic(textDirectionHeuristic: Int): TextDirectionHeuristic {
        // Codes 0 to 5 map in order. Any other code, negatives included, falls back to
        // FIRSTSTRONG_LTR, the same result as code 2.
        return when (textDirectionHeuristic) {
            0 -> TextDirectionHeuristics.LTR
            1 -> TextDirectionHeuristics.RTL
            2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            4 -> TextDirectionHeuristics.ANYRTL_LTR
            5 -> TextDirectionHeuristics.LOCALE
            else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        }
    }

    fun hasEllipsis(layout: Layout, lineIndex: Int): Boolean {
        return layout.getEllipsisCount(lineIndex) > 0
    }

    fun computeTrimPadding(info: LayoutInfo): Long {
        return computeEdgePadding(info)
    }

    private fun computeEdgePadding(info: LayoutInfo): Long {
        // No trim padding is computed when font padding is included or info reports ellipsis.
        if (info.includePadding || info.isEllipsized()) {
            return zeroPacked
        }
        val textPaint = info.layout.paint
        val text = info.layout.text
        var bounds = TextBoundsHelper.getTextBounds(textPaint, text, info.layout.getLineStart(0), info.layout.getLineEnd(0))
        val fontAscent = info.layout.getLineAscent(0)
        // Glyphs rising above the first line's ascent set the top padding: ascent -20 with
        // bounds.top -24 gives 4. Otherwise the layout's topPadding is used.
        val topPadding = if (bounds.top < fontAscent) fontAscent - bounds.top else info.layout.topPadding

        // A single-line layout reuses the first line's bounds for the bottom check.
        if (info.lineCount != 1) {
            val lastLine = info.lineCount - 1
            bounds = TextBoundsHelper.getTextBounds(textPaint, text, info.layout.getLineStart(lastLine), info.layout.getLineEnd(lastLine))
        }
        val fontDescent = info.layout.getLineDescent(info.lineCount - 1)
        // The bottom mirrors the top: descent 5 with bounds.bottom 8 gives 3. Otherwise the
        // layout's bottomPadding is used.
        val bottomPadding = if (bounds.bottom > fontDescent) bounds.bottom - fontDescent else info.layout.bottomPadding

        return if (topPadding == 0 && bottomPadding == 0) {
            zeroPacked
        } else {
            packValues(topPadding, bottomPadding)
        }
    }
}
