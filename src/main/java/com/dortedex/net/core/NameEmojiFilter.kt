/*
 * An input filter that removes surrogate and other-symbol characters from typed text.
 */
package com.dortedex.net.core

import android.text.InputFilter
import android.text.Spanned

/** Drops emoji and other pictographs from typed names. */
class NameEmojiFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = source.subSequence(start, end).filterNot {
            Character.getType(it) == Character.SURROGATE.toInt() || Character.getType(it) == Character.OTHER_SYMBOL.toInt()
        }
        // Returning null accepts the input unchanged; only when something was dropped does it
        // return the shorter text.
        return if (kept.length == end - start) null else kept
    }
}
