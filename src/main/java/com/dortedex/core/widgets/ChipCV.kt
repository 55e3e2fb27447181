/*
 * A horizontal chip that inflates its layout into itself and pads itself with scaled spacing on
 * creation; setChip then applies resource ids for background, text color, text style, icon and
 * icon size to the inner views.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.dortedex.core.enums.Spacing
import com.dortedex.net.databinding.ChipCvBinding
import decoration.WindowDecorationHelper

class ChipCV(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Passing this as parent makes the inflated views children of the chip itself.
     */
    private val binding = ChipCvBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        applyPadding()
    }
    private fun applyPadding() {
        // Spacing dimensions are read as pixels, truncated to Int and then scaled by the window
        // factor, x4 horizontally and x2 vertically.
        val horizontalPadding = WindowDecorationHelper.scaleSize(context.resources.getDimension(Spacing.x4.value).toInt(), WindowDecorationHelper.scaleFactor(context))
        val verticalPadding = WindowDecorationHelper.scaleSize(context.resources.getDimension(Spacing.x2.value).toInt(), WindowDecorationHelper.scaleFactor(context))
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
    fun setChip(background: Int, icon: Int? = null, textColor: Int, text: String, textStyle: Int? = null, iconSize: Int? = null) {
        this.background  = ContextCompat.getDrawable(context, background)
        binding.textView.text = text
        binding.textView.setTextColor(ContextCompat.getColor(context, textColor))
        textStyle?.let {
            TextViewCompat.setTextAppearance(binding.textView, it)
        }
        // The icon view is only ever made visible here; a later call without an icon leaves any
        // earlier icon shown.
        icon?.let {
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, it))
            binding.iconView.visibility = View.VISIBLE
        }
        iconSize?.let {
            binding.iconView.layoutParams.height = resources.getDimensionPixelOffset(it)
            binding.iconView.layoutParams.width = resources.getDimensionPixelOffset(it)
            binding.iconView.requestLayout()
        }

    }

}
