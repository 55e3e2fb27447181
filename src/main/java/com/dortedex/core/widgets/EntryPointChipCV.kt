/*
 * Inflates the chip layout into itself, then sets the label text, loads the icon resource through
 * Glide and forwards taps on the root to an optional callback.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.EntryPointChipBinding

class EntryPointChipCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: EntryPointChipBinding = EntryPointChipBinding.inflate(LayoutInflater.from(context), this, true)
    fun setChip(
        icon: Int,
        text: String,
        onClick: (() -> Unit)?
    ) {
        with(binding){
            textTv.text = text

            Glide.with(context)
                .load(icon)
                .into(iconIv)

            // A null onClick still installs a listener, so taps on the chip are taken but do
            // nothing.
            root.setOnClickListener { onClick?.invoke() }
        }
    }
}
