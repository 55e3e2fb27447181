/*
 * Custom LinearLayout that shows a terms-and-conditions block with a checkbox, a text line and a
 * see-terms button. bindPackageTnc shows the wording as plain text and forwards checkbox and
 * button events. setClickableText instead reads "|"-separated "id#word" markup in the wording,
 * pairs each word with detail text looked up by id, shows the wording with the markup removed, and
 * makes each word clickable. The word list and the stripped text come from the same markup in the
 * same order, which createClickableWords relies on when it searches the text forward for each
 * word.
 */
package com.dortedex.net.payment.customviews.detail

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.databinding.TermsAndConditionCVBinding
import com.dortedex.net.payment.models.TncWording
import payment.model.PackageTncModel
import viewutils.ViewVisibilityHelper

class TermsAndConditionCV constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Assigned once in init, where the layout is inflated with this view as its parent.
     */
    private val binding: TermsAndConditionCVBinding

    // Parses "id#word" segments separated by "|" into clickable words with their detail text.
    private fun buildTncWordings(model: PackageTncModel): MutableList<TncWording> {
        val result = mutableListOf<TncWording>()
        val wording = model.wording
        val detail = model.detailTncWording

        // Wording without any "|" yields no clickable words, so the text then gets no spans.
        if (wording.isEmpty() || !wording.contains("|")) {
            return result
        }

        val parts = wording.split("|")

        parts.forEach { item ->
            if (item.contains("#")) {
                val split = item.split("#")
                // split always returns at least one element, so the fallback is never reached, but
                // a missing id gives an empty string.
                val beforeHash = split.firstOrNull() ?: ""

                // The id match ignores case, and a blank id matches nothing, which leaves the
                // detail text empty.
                val detailItem = detail.filter { d ->
                    beforeHash.isNotBlank() && beforeHash.equals(
                        d.id,
                        ignoreCase = true
                    )
                }.firstOrNull()
                val detailConcat = detailItem?.wording ?: ""

                result.add(
                    TncWording(
                        split.getOrNull(1) ?: "",
                        beforeHash,
                        detailConcat
                    )
                )
            }
        }

        return result
    }

    // Removes the "id#" prefixes and the "|" separators from the wording.
    private fun stripDetailMarkers(s: String): String {
        return try {
            if (s.isEmpty()) return ""
            var builder = s
            s.split("|").forEach { item ->
                if (item.contains("#")) {
                    // The prefix includes the "#" itself, e.g. "t1#" for "t1#Terms".
                    val before = item.substring(0, item.indexOf("#") + 1)
                    // replace removes every occurrence of that prefix in the whole string, not
                    // just in this segment.
                    builder = builder.replace(before, "", false)
                }
            }
            // With the example above this yields "Agree to Terms and Privacy". Any exception while
            // stripping shows an empty text.
            builder.replace("|", "")
        } catch (e: Exception) {
            ""
        }
    }

    class ClickableWordSpan(
        private val textView: TextView,
        private val listener: View.OnClickListener
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val textView = widget as TextView
            val s = textView.text
            // Resets the selection to the start so the clicked word is not left highlighted; the
            // cast works because the text is set as a SPANNABLE buffer.
            Selection.setSelection(s as Spannable, 0)
            textView.invalidate()
            listener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Only the colour is set and super is not called, so the word is coloured but not
            // underlined.
            ds.color = ContextCompat.getColor(textView.context, R.color.colorPrimary)
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = TermsAndConditionCVBinding.inflate(inflater, this)
    }

    /**
     * Reads the checkbox live each time, so it reflects the current tick state.
     */
    val tncIsChecked: Boolean
        get() = binding.tncCheckbox.isChecked

    fun setClickableText(
        packageTncModel: PackageTncModel,
        onClickableWords: (String, String) -> Unit
    ) {
        binding.run {
            val tncWordings = buildTncWordings(packageTncModel)

            val setupOnClick: List<Pair<String, View.OnClickListener>> =
                tncWordings.map { data ->
                    Pair<String, View.OnClickListener>(data.wordForClick, View.OnClickListener {
                        // Hands the caller the clicked word and the detail text matched by its id.
                        onClickableWords(data.wordForClick, data.wordDetail)
                    })
                }

            // The stripped text must be set before createClickableWords, which builds its spans
            // from the current text.
            tncText.text = stripDetailMarkers(packageTncModel.wording)

            createClickableWords(tncText, setupOnClick)
        }
    }

    fun bindPackageTnc(
        packageTncModel: PackageTncModel,
        onClickSeeTnc: () -> Unit,
        onChecked: (Boolean) -> Unit
    ) {
        binding.run {
            ViewVisibilityHelper.visible(tncLl)
            // Here the wording is shown as is, with no markup stripping and no spans.
            tncText.text = packageTncModel.wording
            tncCheckbox.setOnCheckedChangeListener { _, isChecked ->
                onChecked(isChecked)
            }
            seeTncButton.setOnClickListener {
                onClickSeeTnc()
            }
        }
    }

    private fun createClickableWords(
        textView: TextView,
        listeners: List<Pair<String, View.OnClickListener>>
    ) {
        val spannableString = SpannableString(textView.text)
        // Starting at -1 makes the first search begin at index 0. Each later search starts one
        // past the previous match, so a repeated word maps to its next occurrence; in the example
        // "Terms" spans 9 to 14 and "Privacy" 19 to 26.
        var fromIndex = -1
        for ((word, listener) in listeners) {
            val clickableWordSpan = ClickableWordSpan(textView, listener)
            fromIndex = textView.text.toString().indexOf(word, fromIndex + 1)
            spannableString.setSpan(
                clickableWordSpan,
                fromIndex,
                fromIndex + word.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Without LinkMovementMethod, touches never reach the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }
}
