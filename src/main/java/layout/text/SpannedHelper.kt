package layout.text

import android.text.Spanned

object SpannedHelper {
    /** True when the text holds at least one span of the given type. */
    fun hasSpans(text: Spanned, type: Class<*>): Boolean = text.nextSpanTransition(-1, text.length, type) != text.length
}
