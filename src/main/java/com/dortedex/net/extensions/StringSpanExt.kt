package com.dortedex.net.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/** This text with [target]'s first occurrence given [spans] and made clickable through [listener]. */
fun String.changeStringColor(target: String, listener: () -> Unit, vararg spans: Any): SpannableString {
    val result = SpannableString(this)
    val start = indexOf(target)
    if (start < 0) return result
    val end = start + target.length
    spans.forEach { result.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    result.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = listener()
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return result
}
