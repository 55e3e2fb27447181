/*
 * Wraps a shimmer animation behind startLoading and stopLoading, which only start and stop it;
 * showing or hiding this view is left to whatever contains it.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.databinding.ProductHistoryLoadingBinding

class ProductHistoryLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes a child of this view.
     */
    private val binding = ProductHistoryLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun startLoading(){
        binding.shimmer.startShimmer()
    }

    fun stopLoading(){
        binding.shimmer.stopShimmer()
    }
}
