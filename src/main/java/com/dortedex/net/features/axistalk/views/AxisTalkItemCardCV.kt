/*
 * A card view that inflates its binding into itself and, in bind, shows a name, a likes text and
 * the content on a colored card.
 */
package com.dortedex.net.features.axistalk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.AxisTalkItemCardBinding
import app.util2.parseColorOrDefault

class AxisTalkItemCardCV
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding = AxisTalkItemCardBinding.inflate(LayoutInflater.from(context), this)

        fun bind(
            backgroundColor: String,
            name: String,
            likes: String,
            content: String,
        ) {
            // A blank color, such as "" or " ", is replaced by "#CDFF50" before parsing; a string
            // that is not blank but invalid is left to parseColorOrDefault.
            val setupBackgroundColor =
                backgroundColor
                    .takeIf { !it.isBlank() }
                    ?: "#CDFF50"

            binding.cardLayout.setBackgroundColor(
                setupBackgroundColor.parseColorOrDefault(),
            )

            binding.tvContent.text = content

            binding.tvName.text = name
            binding.tvLikes.text = likes
        }
    }
