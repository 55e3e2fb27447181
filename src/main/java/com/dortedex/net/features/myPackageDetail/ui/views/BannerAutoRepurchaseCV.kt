/*
 * Shows an inflated banner layout as a custom view and passes taps on it to one optional callback
 * supplied by the host.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.BannerAutoRepurchaseBinding

class BannerAutoRepurchaseCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = BannerAutoRepurchaseBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setOnItemListener(
        onClick: (() -> Unit)? = null
    ) {
        // Each call replaces the earlier listener; with a null callback taps are still caught but
        // do nothing.
        binding.root.setOnClickListener { onClick?.invoke() }
    }
}
