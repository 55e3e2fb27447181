/*
 * Runs a shimmer over a list filled with placeholder items. startLoading restarts both, while
 * stopLoading only stops the shimmer and leaves the items in place.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortedex.net.features.products.ui.adapter.ProductMenuCategoriesLoadingAdapter
import com.dortedex.net.databinding.ProductMenuCategoriesLoadingBinding

class ProductMenuCategoriesLoadingCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ProductMenuCategoriesLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    fun startLoading() {
        binding.shimmer.startShimmer()
        binding.recycler.adapter = ProductMenuCategoriesLoadingAdapter(
            context,
            mutableListOf<Int>().apply {
                for (i in 0..9) {
                    add(0)
                }
            }
        )
    }

    fun stopLoading() {
        binding.shimmer.stopShimmer()
    }
}
