package com.dortedex.net.core

import android.text.InputFilter
import android.text.Spanned

/** Keeps only letters, digits and spaces in typed names. */
class NameSpecialCharFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filter { it.isLetterOrDigit() || it == ' ' }
        return if (kept.length == end - start) null else kept
    }
}
