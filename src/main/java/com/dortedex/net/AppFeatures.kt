package com.dortedex.net

import android.widget.EditText

/** Small text and input helpers of the older screens. */
object AppFeatures {

    fun format(text: String): String = text.trim()

    fun focus(editText: EditText) {
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
    }

    fun emojiOf(codePoint: Int): String = String(Character.toChars(codePoint))

    fun randomIn(range: IntRange): Int = range.random()
}
