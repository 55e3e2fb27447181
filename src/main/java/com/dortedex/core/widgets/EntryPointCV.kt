/*
 * Shows an entry row with a title and an optional icon; setContent fills the inflated layout,
 * loads the icon through Glide and sends taps to the given handler.
 */
package com.dortedex.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.EntryPointBinding

class EntryPointCV(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    private val binding = EntryPointBinding.inflate(LayoutInflater.from(context), this)

    fun setContent(resId: Int?, text: String, clickHandler: (() -> Unit)?) {
        // The icon is hidden first so that a null resId leaves no icon from an earlier call; it is
        // shown again only when an id is given.
        binding.icon.visibility = View.GONE
        binding.title.text = text
        resId?.let {
            Glide.with(context)
                .load(it)
                .into(binding.icon)
            binding.icon.visibility = View.VISIBLE
        }
        // A null handler still sets a listener, so the view stays clickable but a tap does
        // nothing.
        setOnClickListener { clickHandler?.invoke() }
    }

}
