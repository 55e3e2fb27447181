/*
 * A square icon button. configure loads its own copy of the drawable, sizes both the icon and the
 * button from the dimension resources of an ImageButtonSize, optionally tints the icon and sets
 * the background resource of an ImageButtonType. The drawable is kept in iconDrawable so that
 * setIconColor can tint it later. Before any icon is set, that call changes nothing.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import com.dortedex.core.enums.ImageButtonSize
import com.dortedex.core.enums.ImageButtonType
import com.dortedex.net.databinding.ImageButtonBinding
import androidx.core.graphics.BlendModeColorFilterCompat
import app.util2.dimenToPx

class ImageButtonCV(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ImageButtonBinding = ImageButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var iconDrawable: Drawable? = null

    fun configure(
        @DrawableRes iconResId: Int,
        @ColorRes iconColor: Int? = null,
        size: ImageButtonSize = ImageButtonSize.Small,
        backgroundType: ImageButtonType = ImageButtonType.CIRCULAR_TRANSPARENT
    ) {
        setIcon(iconResId)
        setSize(size)
        // This must follow setIcon, because setIconColor tints the drawable stored there. A null
        // color leaves the freshly loaded drawable untinted.
        iconColor?.let { setIconColor(it) }
        setBackground(backgroundType)
    }

    private fun setBackground(backgroundType: ImageButtonType) {
        binding.root.setBackgroundResource(backgroundType.background)
    }

    private fun setIcon(iconResId: Int) {
        // mutate gives this view its own drawable state, so the color filter doesn't reach other
        // users of the same resource.
        iconDrawable = ContextCompat.getDrawable(context, iconResId)?.mutate()
        binding.iconIv.setImageDrawable(iconDrawable)
    }

    private fun setIconSize(@DimenRes size: Int) {
        // When dimenToPx yields null, the icon keeps its current size.
        size.dimenToPx(context)?.toInt()?.let { px ->
            binding.iconIv.layoutParams.apply {
                width = px
                height = px
            }
        }
    }

    private fun setSize(size: ImageButtonSize) {
        setIconSize(size.iconSize)
        setImageButtonSize(size.buttonSize)
    }

    fun setIconColor(@ColorRes color: Int) {
        iconDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, color),
            BlendModeCompat.SRC_ATOP
        )
    }

    fun setImageButtonSize(@DimenRes size: Int) {
        // Width and height get the same pixel value, which keeps the button square. requestLayout
        // makes the new size take effect.
        size.dimenToPx(context)?.toInt()?.let { px ->
            binding.root.layoutParams.apply {
                width = px
                height = px
            }
            binding.root.requestLayout()
        }
    }
}
