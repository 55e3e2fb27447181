package layout.text

import android.text.Layout

/** A built text layout with the options it was built with. */
class LayoutInfo(val layout: Layout, val includePadding: Boolean, val useFallbackLineSpacing: Boolean) {
    val lineCount: Int get() = layout.lineCount
    val text: CharSequence get() = layout.text

    fun isEllipsized(): Boolean = (0 until lineCount).any { layout.getEllipsisCount(it) > 0 }
}
