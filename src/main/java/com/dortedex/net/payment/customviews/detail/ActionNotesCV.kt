package com.dortedex.net.payment.customviews.detail

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dortedex.net.features.payment.helpers.toColorHex as toColorInt
import payment.model.ActionTextModel as ActionTextInfo
import com.dortedex.net.databinding.ActionNotesBinding

/**
 * Custom view component for action notes item.
 *
 * @property context The context of the view, injected by Android framework.
 * @property attrs The attribute set, injected by Android framework.
 */
class ActionNotesCV(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * View binding of this custom view.
     */
    private val binding = ActionNotesBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Set the action text.
     *
     * @param info Action text info.
     */
    fun setActionText(info: ActionTextInfo?, onClick: () -> Unit) {
        binding.apply {
            tvShowToggle.apply {
                // Null or blank text hides the toggle.
                visibility = if (info?.text.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                text = info?.text
                // A null textColor is passed to toColorInt as an empty string.
                setTextColor(info?.textColor.orEmpty().toColorInt())
                // The listener is attached even when the view is hidden, but a GONE view receives
                // no clicks.
                setOnClickListener {
                    onClick()
                }
            }
        }
    }

    /**
     * Set the background color.
     *
     * @param background Background color in hexa decimal.
     */
    fun setBackgroundColor(background: String) {
        // This takes a String, so it overloads View.setBackgroundColor(Int) rather than overriding
        // it. A blank value leaves the current tint unchanged.
        if (background.isNotBlank()) {
            // Tints the existing background drawable instead of replacing it, so its shape is
            // kept.
            binding.layoutRoot.backgroundTintList =
                ColorStateList.valueOf(background.toColorInt())
        }
    }

    /**
     * Set the content.
     *
     * @param content Content to be displayed.
     */
    fun setContent(content: String) {
        binding.tvContent.text = content
    }

    /**
     * Set the icon.
     *
     * @param icon Icon image URL.
     */
    fun setIcon(icon: String) {
        Glide
            .with(context)
            .load(icon)
            // Drawable resource shown when the icon fails to load
            .error(2131231395)
            .into(binding.ivStatus)
    }
}
