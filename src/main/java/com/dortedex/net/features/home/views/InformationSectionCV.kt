/*
 * Shows an information strip made of a background, an icon and a text line, all set by the caller.
 * setTextInformation picks between plain colored text and styled text. In the styled form, listed
 * segments get their own colors and one segment becomes a tappable link. A tap on that link calls
 * the listener stored by setOnSpanClickListener. Colors arrive as strings and are parsed with
 * Color.parseColor.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dortedex.net.R
import com.dortedex.net.extensions.PriceFormatter.orZero
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ViewInformationSectionBinding
import models.ColoredText

class InformationSectionCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Read at tap time, so it can be set before or after the text is built.
     */
    private var onSpanClickListener: (() -> Unit)? = null

    private val binding: ViewInformationSectionBinding =
        ViewInformationSectionBinding.inflate(LayoutInflater.from(context), this)

    // Colors each listed segment and makes the [tred] segment clickable
    private fun setSpanText(
        tHeader: ColoredText,
        tSpan: List<ColoredText>?,
        tred: String
    ) {
        val mTextView = binding.textView
        val temp: String = tHeader.text
        val spannable = SpannableString(temp)
        try {
            // Items with a blank color are skipped. Only the first match of each segment is
            // styled, since indexOf finds the first one.
            tSpan?.filter { it.textColor.isNotBlank() }?.forEach { item ->
                val itemColor = Color.parseColor(item.textColor)
                // A size factor of 1 keeps the glyph size unchanged; the span only sets color and
                // font in updateDrawState.
                val boldSpan = object : RelativeSizeSpan(1f) {
                    override fun updateDrawState(textPaint: TextPaint) {
                        textPaint.color = itemColor
                        textPaint.typeface =
                            ResourcesCompat.getFont(context, R.font.axis_regular)
                    }
                }
                // If the segment is missing, indexOf gives -1 and setSpan throws. The catch below
                // then skips the rest, so the text is never set.
                spannable.setSpan(
                    boldSpan,
                    temp.indexOf(item.text),
                    temp.indexOf(item.text) + item.text.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            val redSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textView = widget as? TextView
                    val spannable = textView?.text
                    // Moving the selection to 0 clears the highlight the link method leaves on the
                    // tapped span, before the listener runs.
                    Selection.setSelection(spannable as? Spannable, 0)
                    widget.invalidate()

                    onSpanClickListener?.invoke()
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = ContextCompat.getColor(context, R.color.new_color_orange2)
                    textPaint.typeface = ResourcesCompat.getFont(context, R.font.axis_regular)
                }
            }

            // The caller has already checked that tred is in the header, so these bounds are
            // valid.
            spannable.setSpan(
                redSpan,
                temp.indexOf(tred),
                temp.indexOf(tred) + tred.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mTextView.text = spannable

            // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setTextColor(textHeader: String?, textColor: String? = null) {
        val mTextView = binding.textView
        // A null header shows empty text; a null or blank color keeps the current text color.
        mTextView.text = textHeader ?: ""
        textColor?.takeIf { it.isNotBlank() }?.let {
            mTextView.setTextColor(Color.parseColor(it))
        }
    }

    fun setBackground(backgroundColor: String, fallbackDrawableId: Int? = null) {
        // A color wins over the drawable. If the color is blank and no fallback is given, the
        // background is left as it was.
        if (backgroundColor.isNotBlank()) {
            binding.backgroundView.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(backgroundColor))
        } else if (fallbackDrawableId != null) {
            val mappedRes = fallbackDrawableId.orZero()
            binding.backgroundView.background = ResourcesCompat.getDrawable(resources, mappedRes, null)
        }
    }

    fun setIcon(url: String? = "", fallbackResId: Int? = null) {
        val bitmap: Any? = when {
            // A non-blank URL is loaded; otherwise Glide gets the resource id, so setIcon("",
            // R.drawable.x) shows x.
            !url.isNullOrBlank() -> url
            else -> fallbackResId
        }

        Glide.with(context)
            .load(bitmap)
            .into(binding.iconView)
    }

    fun setOnSpanClickListener(action: () -> Unit) {
        onSpanClickListener = action
    }

    fun setTextInformation(
        fullText: ColoredText,
        listSpan: List<ColoredText>? = null,
        redSpan: String? = null
    ) {
        // Example: fullText "Tap here to renew" with redSpan "here" takes the span path. A redSpan
        // of "now" is not in the text and falls back to plain colored text.
        if (redSpan != null && fullText.text.contains(redSpan)) {
            setSpanText(fullText, listSpan, redSpan)
        } else {
            setTextColor(fullText.text, fullText.textColor)
        }
    }
}
