/*
 * A toolbar view with a title and left and right icon buttons, where callers set the title text
 * and give each icon an optional click callback.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dortedex.core.enums.ImageButtonSize
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.BasicToolbarBinding

class BasicToolbarCV(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding = BasicToolbarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setToolbarTitle(title: String) {
        binding.titleTv.text = title
    }

    /**
     * The icon is loaded with Glide using the left button's context; with a null onClick a
     * listener is still attached but does nothing on tap.
     */
    fun setLeftIcon(
        @DrawableRes icon: Int = 2131231422,
        onClick: (() -> Unit)? = null
    ) {
        with(binding) {
            leftButton.context.apply {
                Glide.with(this)
                    .load(icon)
                    .into(leftIcon)
            }

            leftButton.setOnClickListener { onClick?.invoke() }
        }
    }

    /**
     * Keeps the default left icon and supplies only the click callback.
     */
    fun setOnBackClickListener(onClick: () -> Unit) = setLeftIcon(onClick = onClick)

    fun setRightIcon(
        @DrawableRes icon: Int = 2131231604,
        onClick: (() -> Unit)? = null
    ) {
        // The right icon goes through the button's configure call at Medium size instead of Glide.
        binding.rightButton.configure(
            iconResId = icon,
            size = ImageButtonSize.Medium
        )

        binding.rightButton.setOnClickListener {
            onClick?.invoke()
        }
    }

}
