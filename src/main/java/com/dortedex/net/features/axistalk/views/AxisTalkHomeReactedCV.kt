/*
 * A compound view whose binding is inflated into itself at construction. setSuccessView fills in
 * the message and the action button, and the button forwards its clicks to onOthersClickListener.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.databinding.AxisTalkHomeReactedBinding

class AxisTalkHomeReactedCV
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ConstraintLayout(context, attrs) {
        private val binding = AxisTalkHomeReactedBinding.inflate(LayoutInflater.from(context), this)

        var onOthersClickListener: (() -> Unit)? = null

        var onCloseClickListener: (() -> Unit)? = null

        fun setSuccessView(
            textContent: String,
            textButton: String,
        ) {
            binding.tvContent.text = textContent
            // Blank text, such as "  ", falls back to the see_all string; in either case the label
            // is uppercased.
            binding.tvButton.text =
                (
                    textButton
                        .takeIf { !it.isBlank() }
                        ?: context.getString(R.string.see_all)
                ).uppercase()

            val setupEnableButtonColor = ContextCompat.getColor(context, R.color.blue_1)
            // The tint is applied on each call, overriding any tint set in the layout.
            binding.tvButton.backgroundTintList =
                ColorStateList.valueOf(setupEnableButtonColor)

            // The listener is read at click time, so it can be assigned after setSuccessView.
            binding.tvButton.setOnClickListener {
                onOthersClickListener?.invoke()
            }
        }
    }
