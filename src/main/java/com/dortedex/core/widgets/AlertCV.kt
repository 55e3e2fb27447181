/*
 * A FrameLayout that inflates an alert card holding an icon and a message text. Several setters
 * restyle it, each from different inputs: resource ids, hex color strings with an AlertType
 * fallback, or an AlertType alone. All the setters write into the same binding views and none of
 * them resets the others, so whatever one call leaves untouched, such as padding, icon visibility,
 * icon height or elevation, keeps the value from earlier calls. createSpannableText sets the first
 * match of a substring in the semibold font, and loadIcon feeds either an icon string or a
 * placeholder resource through Glide.
 */
package com.dortedex.core.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import app.util2.dimenToPx
import app.util2.isNotNull
import com.dortedex.core.enums.AlertType
import com.dortedex.net.core.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.AlertBinding

class AlertCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated with attachToParent set to true, so the alert is added as this view's
     * child during construction.
     */
    private val binding = AlertBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This setup is driven entirely by resources: colors are color resource ids resolved through
     * ContextCompat, and the icon is always shown. When spannable is true, the first match of
     * spanText in text is drawn semibold. When paddingSize is given, it becomes the left, top and
     * bottom padding while the right padding is kept.
     */
    fun setAlert(
        @DrawableRes icon: Int,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int,
        @StyleRes textStyle: Int = R.style.Body_BodyText4,
        spannable: Boolean = false,
        @DimenRes paddingSize: Int? = null,
        text: String,
        spanText: String
    ) {
        binding.messageTv.setTextColor(ContextCompat.getColor(context, textColor))

        // The icon becomes visible and wraps its content with FIT_XY scaling, which replaces any
        // height set earlier by setIconSize.
        binding.iconIv.apply {
            setImageResource(icon)
            visibility = View.VISIBLE
            requestLayout()
            layoutParams.height = LayoutParams.WRAP_CONTENT
            layoutParams.width = LayoutParams.WRAP_CONTENT
            scaleType = ImageView.ScaleType.FIT_XY
        }

        TextViewCompat.setTextAppearance(binding.messageTv, textStyle)
        binding.cardView.setCardBackgroundColor(
            ContextCompat.getColor(context, backgroundColor)
        )

        // Padding is only changed when a dimension resource is given
        if (paddingSize.isNotNull() && paddingSize != null) {
            // When dimenToPx yields null, no padding changes. For example, a 16px dimension gives
            // padding 16 on the left, top and bottom, with the current right padding kept.
            val size = paddingSize.dimenToPx(context)
            size?.toInt()?.let {
                binding.contentLayout.setPadding(it, it, binding.contentLayout.paddingRight, it)
            }
        }

        // With spannable false, spanText is ignored.
        if (spannable) {
            val spannableText = createSpannableText(text, spanText)
            binding.messageTv.text = spannableText
        } else {
            binding.messageTv.text = text
        }
    }

    /**
     * Each color string is parsed with Color.parseColor, for example "#FFEEDD". A blank string
     * falls back to the AlertType's color resource. If a non-blank string is not a valid color,
     * parseColor throws, and this method does not catch it, unlike setCustomAlert. The icon string
     * goes through loadIcon, so a blank icon shows the placeholder. The text appearance is applied
     * last.
     */
    fun setAlertWithIcon(
        placeholder: Int,
        icon: String,
        text: String,
        backgroundColor: String,
        textColor: String,
        type: AlertType = AlertType.INFO,
        @StyleRes textStyle: Int = R.style.Body_Body3,
    ) {
        if (backgroundColor.isNullOrBlank()) {
            binding.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    type.backgroundColor
                )
            )
        } else {
            binding.cardView.setCardBackgroundColor(Color.parseColor(backgroundColor))
        }

        if (textColor.isNullOrBlank()) {
            binding.messageTv.setTextColor(ContextCompat.getColor(context, type.textColor))
        } else {
            binding.messageTv.setTextColor(Color.parseColor(textColor))
        }

        binding.messageTv.text = text

        loadIcon(icon, placeholder)

        TextViewCompat.setTextAppearance(binding.messageTv, textStyle)
    }

    /**
     * Colors come only from the AlertType. The icon resource is loaded through Glide; with a null
     * icon, the icon view's image and visibility stay as earlier calls left them.
     */
    fun showIconAlert(
        @DrawableRes icon: Int? = null,
        text: String,
        type: AlertType = AlertType.INFO,
        @StyleRes textStyle: Int = R.style.Body_BodyText4
    ) {
        binding.cardView.setCardBackgroundColor(ContextCompat.getColor(context, type.backgroundColor))
        binding.messageTv.text = text
        binding.messageTv.setTextColor(ContextCompat.getColor(context, type.textColor))

        TextViewCompat.setTextAppearance(binding.messageTv, textStyle)
        if (icon != null) {
            Glide.with(context)
                .load(icon)
                .into(binding.iconIv)
            binding.iconIv.visibility = View.VISIBLE
        }
    }

    /**
     * A blank color string leaves that color unchanged. The padding change touches only top and
     * bottom. Elevation is set to zero here and never restored. Any exception, such as an invalid
     * color string in parseColor, is caught and printed, and every step after the failing one is
     * skipped. So a bad textColor leaves the background, padding, elevation and text untouched.
     */
    fun setCustomAlert(
        text: String,
        backgroundColor: String = "",
        textColor: String,
        @StyleRes textStyle: Int = R.style.Body_BodyText4,
        @DimenRes paddingVertical: Int? = null,
        isHaveShadow: Boolean = true
    ) {
        try {
            if (textColor.isNotBlank()) {
                val color = Color.parseColor(textColor)
                binding.messageTv.setTextColor(color)
            }

            if (backgroundColor.isNotBlank()) {
                binding.cardView.setCardBackgroundColor(Color.parseColor(backgroundColor))
            }

            if (paddingVertical != null) {
                val size = paddingVertical.dimenToPx(context)
                size?.toInt()?.let {
                    binding.contentLayout.setPadding(
                        binding.contentLayout.paddingLeft,
                        it,
                        binding.contentLayout.paddingRight,
                        it
                    )
                }
            }

            if (!isHaveShadow) {
                binding.cardView.cardElevation = 0f
            }

            binding.messageTv.text = text
            TextViewCompat.setTextAppearance(binding.messageTv, textStyle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Returns text with the first match of spanText in the semibold font, or the plain
     * SpannableString when there is no match. Example: text "Pay before 5 pm" with spanText "5 pm"
     * gives start 11 and end 15. An empty spanText matches at 0 and yields an empty span.
     */
    @SuppressLint("ResourceType")
    fun createSpannableText(text: String, spanText: String): SpannableString {
        val spannableString = SpannableString(text)
        val start = text.indexOf(spanText)

        if (start == -1) return spannableString
        val end = start + spanText.length

        // Draws the matched part with the semibold font
        val boldSpan = object : RelativeSizeSpan(1f) {
            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.typeface = ResourcesCompat.getFont(
                    context, R.font.xlsmart_semibold
                )
            }
        }

        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the styled range.
        spannableString.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    // Falls back to the placeholder when no icon is given
    private fun loadIcon(icon: String?, placeholder: Int) {
        // A null or empty icon string makes the placeholder resource id the load model itself. The
        // same id is shown while loading and after a failed load.
        Glide.with(context).load(
            icon.orEmpty().takeIf { it.isNotEmpty() } ?: placeholder
        ).placeholder(placeholder)
            .error(placeholder)
            .into(binding.iconIv)
        binding.iconIv.visibility = View.VISIBLE
    }

    /**
     * Only the height changes. Reassigning layoutParams makes the view take the new height, and a
     * later call to the long setAlert resets it to wrap content.
     */
    fun setIconSize(@DimenRes id: Int) {
        with(binding.iconIv) {
            val updateHeight = layoutParams.apply {
                height = this@AlertCV.resources.getDimensionPixelSize(id)
            }
            layoutParams = updateHeight
        }
    }

    /** Shows the text with the icon in the colours of the given alert type. */
    fun setAlert(@DrawableRes icon: Int, text: String, type: AlertType, @StyleRes textStyle: Int) =
        setAlert(icon, type.textColor, type.backgroundColor, textStyle, text = text, spanText = "")
}
