package textwatcher

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Groups the digits typed into [editText] by [charDivider], joined by [splitter], and moves the
 * focus to [nextEditText] once [maxLength] characters are in.
 */
class SdkInstance(
    private val editText: EditText,
    private val charDivider: Int,
    private val splitter: Char = ' ',
    private val nextEditText: EditText? = null,
    private val maxLength: Int
) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        formatting = true
        val digits = s.filter { it != splitter }
        val formatted = digits.chunked(charDivider).joinToString(splitter.toString()).take(maxLength)
        if (formatted != s.toString()) {
            s.replace(0, s.length, formatted)
        }
        formatting = false
        if (formatted.length == maxLength) nextEditText?.requestFocus()
    }
}
