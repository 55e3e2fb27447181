/*
 * A card view that inflates its own layout and offers setters for a message, a description, an
 * image, a chevron and a click callback. Each setter works directly on the bound child views and
 * can be called in any order after construction.
 */
package com.dortedex.net.customViews

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dortedex.net.R
import com.bumptech.glide.Glide
import appcontext.AppContextProvider
import com.dortedex.net.databinding.CustomCardNoteBinding

class CustomCardNote(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding = CustomCardNoteBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Blank text hides the message, and a null color leaves the current text color unchanged;
     * setDescription follows the same rules.
     */
    fun setMessage(message: String, color: Int? = null) = binding.run {
        tvMessage.text = message
        tvMessage.visibility = if (message.isBlank()) View.GONE else View.VISIBLE
        if (color != null) {
            tvMessage.setTextColor(color)
        }
    }

    fun setDescription(description: String, color: Int? = null) = binding.run {
        tvDescription.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
        tvDescription.text = description
        if (color != null) {
            tvDescription.setTextColor(color)
        }
    }

    /**
     * A non-empty URL takes precedence; otherwise the drawable is loaded, with the add-on icon as
     * placeholder.
     */
    fun setImage(url: String? = null, drawable: Drawable? = null) {
        binding.run {
            Glide.with(context)
                .load(url.takeIf { !it.isNullOrEmpty() } ?: drawable)
                .placeholder(R.drawable.ic_addon)
                .into(cardImage)
        }
    }

    /**
     * The chevron area is shown only when a callback is given and is not hidden again here; the
     * click listener is always set and does nothing for null.
     */
    fun setButton(callback: (() -> Unit)?) = binding.run {
        if (callback != null) ViewVisibilityHelper.visibilityVisible(binding.chevronCardLayout)
        cardButton.setOnClickListener {
            callback?.invoke()
        }
    }

    fun setChevronImage(drawable: Drawable?) {
        binding.run {
            Glide.with(context)
                .load(drawable)
                .placeholder(R.drawable.ic_chevron)
                .into(cardChevron)
        }
    }

    /**
     * Applies a text appearance style resource through the application context.
     */
    fun setMessageStyle(style: Int) = binding.tvMessage.run {
        setTextAppearance(AppContextProvider.getAppContext(), style)
    }

    fun setDescriptionStyle(style: Int) = binding.tvDescription.run{
        setTextAppearance(AppContextProvider.getAppContext(), style)
    }

    fun setcolorBackground(color: Int)=binding.cardMain.run{
        setCardBackgroundColor(color)
    }
}
