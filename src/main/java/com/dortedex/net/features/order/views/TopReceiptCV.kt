/*
 * A vertical LinearLayout that inflates the receipt header layout into itself and lets callers set
 * its icon and its title and description.
 */
package com.dortedex.net.features.order.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.TopReceiptBinding

class TopReceiptCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Lazy, so the layout is inflated into this view on the first call to either setter.
     */
    private val binding: TopReceiptBinding by lazy {
        TopReceiptBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    init {
        orientation = VERTICAL
    }

    fun setIconDrawable(@DrawableRes drawable: Int) {
        // Glide loads the drawable resource into the icon view.
        Glide.with(context).load(drawable).into(binding.icon)
    }

    fun setText(title: String, description: String) {
        binding.title.text = title
        binding.description.text = description
    }

}
