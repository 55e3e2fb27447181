/*
 * A floating button whose setup applies background, text, side icons and click action in that
 * order. The background comes from a color string with a fixed fallback color. Text color and
 * style come from resource ids. Icons load through Glide only when their ids are non-null. Calling
 * setup again adds to the earlier state: an icon made visible stays visible even if the next call
 * passes null for it.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.dortedex.net.core.R
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.FloatButtonBinding
import app.util2.parseColorOrDefault

class FloatButtonCV(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = FloatButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    fun setup(
        leftIcon: Int? = null,
        rightIcon: Int? = null,
        textBtn: String,
        textStyle: Int = R.style.Headings_Heading7,
        textColor: Int = R.color.other_color_darkPurple,
        backgroundColor: String = "#D6E027",
        onClick: (() -> Unit)? = null
    ) {

        setupBackground(backgroundColor)
        setupText(textBtn, textColor, textStyle)
        setupIcons(leftIcon, rightIcon)
        setupClick(onClick)
    }

    private fun setupBackground(bgColor: String) {
        // The string goes through parseColorOrDefault with a fixed fallback, and the result colors
        // the inner container rather than this view.
        val safeColor = bgColor.parseColorOrDefault(
            "#6E2C91"
        )
        binding.container.setBackgroundColor(safeColor)
    }

    private fun setupText(
        text: String,
        color: Int,
        font: Int
    ) = with(binding.textBtnTv) {

        this.text = text
        context?.let {
            setTextColor(ContextCompat.getColor(it, color))
        }
        // This runs after setTextColor, so a style that defines its own text color replaces the
        // color set just above.
        TextViewCompat.setTextAppearance(this, font)
    }

    private fun setupIcons(
        left: Int?,
        right: Int?
    ) {
        left?.let {
            binding.leftIconIv.visibility = View.VISIBLE
            loadIcon(binding.leftIconIv, it)
        }

        right?.let {
            binding.rightIconIv.visibility = View.VISIBLE
            loadIcon(binding.rightIconIv, it)
        }
    }

    private fun loadIcon(
        imageView: ImageView,
        resId: Int
    ) {
        context?.let {
            Glide.with(it)
                .load(resId)
                .into(imageView)
        }
    }

    private fun setupClick(action: (() -> Unit)?) {
        // The listener is set on this outer view, not on the container. Each setup call replaces
        // the previous listener.
        setOnClickListener { action?.invoke() }
    }

    companion object
}
