/*
 * Custom view for entering a 16-character number, shown in groups of four separated by hyphens.
 * After attachTextWatcher is called, every edit is re-grouped by formatText and addDashes, any
 * error alert is hidden, and the hyphenated text is passed to onTextChangeListener. Callers can
 * read the text with or without hyphens, check whether all 16 characters are present, show an
 * inline error and pick the title by type. Without attachTextWatcher, nothing is grouped and the
 * listener never fires.
 */
package com.dortedex.net.ui.aigo.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.R
import com.dortedex.net.helper.AxisnetTag
import com.dortedex.net.databinding.AigoTextFieldBinding
import viewutils.ViewVisibilityHelper

class AigoTextFieldCV(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = AigoTextFieldBinding
        .inflate(LayoutInflater.from(context), this, true)

    companion object {
        private const val FIELD_LENGTH = 16
        private const val ZERO_LENGTH = 0
        private const val GROUP_SIZE = 4
        private const val HYPHEN = "-"
    }

    /**
     * Receives the hyphenated text after each formatted edit, only once attachTextWatcher has run.
     */
    var onTextChangeListener: ((String) -> Unit)? = null

    /**
     * Each call adds another watcher, so calling it twice would format and notify twice per edit.
     */
    fun attachTextWatcher() {
        binding.aigoInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                formatText(s, this)

                // An error from showError stays visible until the next edit clears it here.
                ViewVisibilityHelper.hide(binding.alertAigoCv)

                onTextChangeListener?.invoke(getFormattedAigoNumber())
            }
        })
    }

    /**
     * Hyphens are ignored, so "1234-5678-9012-3456" counts as 16 and returns true.
     */
    fun isFullAigoNumber(): Boolean {
        return getFieldLength() == FIELD_LENGTH
    }

    fun getAigoNumber(): String {
        return binding.aigoInput.text?.toString().orEmpty().replace(HYPHEN, "")
    }

    fun getFormattedAigoNumber(): String {
        return binding.aigoInput.text?.toString().orEmpty()
    }

    fun showError(message: String) {
        ViewVisibilityHelper.show(binding.alertAigoCv)

        binding.alertAigoCv.setCustomAlert(
            text = message,
            backgroundColor = "#FFEDE5",
            textColor = "#FC4C00",
            isHaveShadow = false
        )
    }

    fun setAigoTitle(type: String) {
        if (type == AxisnetTag.CHECK_AIGO.value) {
            binding.titleText.text = context.getString(R.string.text_hint_aigo_left)
        } else {
            binding.titleText.text = context.getString(R.string.text_hint_aigo)
        }
    }

    /**
     * An empty string leaves the current text unchanged; other text is regrouped if the watcher is
     * attached.
     */
    fun setText(text: String) {
        if (text.isNotEmpty()) {
            binding.aigoInput.setText(text)
        }
    }

    private fun formatText(editable: Editable?, watcher: TextWatcher) {
        val aigoInput = binding.aigoInput
        // Returning here on empty input skips re-attaching, which is fine because the watcher was
        // never removed.
        if (editable.isNullOrEmpty()) return

        // Strips the existing hyphens so they are rebuilt from scratch and never doubled.
        val rawText = editable
            .toString()
            .replace(HYPHEN, "")

        val formattedText = addDashes(rawText)

        // Detach the watcher while rewriting the text so the change does not re-trigger it
        aigoInput.removeTextChangedListener(watcher)
        aigoInput.setText(formattedText)

        // The cursor is placed at the end, clamped to what the field actually holds if that is
        // shorter than the formatted text.
        if (formattedText.length <= aigoInput.length()) {
            aigoInput.setSelection(formattedText.length)
        } else {
            aigoInput.setSelection(aigoInput.length())
        }

        aigoInput.addTextChangedListener(watcher)
    }

    // Splits the text into groups of GROUP_SIZE characters joined by hyphens
    private fun addDashes(text: String): String {
        val result = StringBuilder()

        // For example, "123456789" gives "1234", "5678" and "9", producing "1234-5678-9".
        for (i in ZERO_LENGTH until text.length step GROUP_SIZE) {

            val endIndex = minOf(
                i + GROUP_SIZE,
                text.length
            )

            result.append(
                text.substring(
                    i,
                    endIndex
                )
            )

            // A hyphen is added only when characters follow, so "12345678" ends as "1234-5678"
            // with no trailing hyphen.
            if (endIndex < text.length) {
                result.append(HYPHEN)
            }
        }

        return result.toString()
    }

    private fun getFieldLength(): Int {
        val aigoInput = binding.aigoInput
        return aigoInput.text.toString().replace(HYPHEN, "").length
    }

}
