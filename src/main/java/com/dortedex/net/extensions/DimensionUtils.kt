package com.dortedex.net.extensions

import android.text.SpannableString
import android.text.Spanned

object DimensionUtils {
    /** [text] with [span] over the first occurrence of [target]; unchanged when it is absent. */
    fun highlightText(text: String, target: String, span: Any): SpannableString {
        val result = SpannableString(text)
        val start = text.indexOf(target)
        if (start >= 0) result.setSpan(span, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }
}
