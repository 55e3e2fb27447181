/*
 * Shows a filter count with a close icon; bind writes the number as text and sets a click listener
 * on the icon that runs onCloseClick.
 */
package com.dortedex.net.features.productsFilter.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortedex.net.databinding.FilterChipBinding

class FilterChipCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: FilterChipBinding =
        FilterChipBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(value: Int, onCloseClick: (() -> Unit)? = null) {
        binding.tvTotalFilterCount.text = value.toString()
        // Each bind replaces the previous listener; a null callback leaves a click that does
        // nothing.
        binding.ivClose.setOnClickListener { onCloseClick?.invoke() }
    }

}
