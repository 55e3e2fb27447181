/*
 * Wraps a loading view and a description text. bind starts loading with an optional aspect ratio
 * and loader flag and passes the description to ViewVisibilityHelper. stopLoading ends the
 * loading, so the two calls are meant to be used as a pair.
 */
package com.dortedex.net.features.productsFilter.ui.views

import viewutils.ViewVisibilityHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.FilterLoadingBinding

class FilterLoadingCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = FilterLoadingBinding.inflate(LayoutInflater.from(context), this)

    fun bind(aspectRatioX: Int? = null, aspectRatioY: Int? = null, primaryLoader: Boolean = false) {
        binding.productsFilterLoadingView.startLoading(aspectRatioX, aspectRatioY, primaryLoader)
        ViewVisibilityHelper.applyTo(binding.descriptionTv)
    }

    /**
     * Only the loading view is stopped; the description text keeps whatever state bind left it in.
     */
    fun stopLoading() {
        binding.productsFilterLoadingView.stopLoading()
    }

}
