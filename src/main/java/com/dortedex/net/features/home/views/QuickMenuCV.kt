/*
 * Horizontal quick-menu strip that shows a shimmer placeholder until menu items arrive. Callers
 * run showLoading first, then showMenu, which stops the shimmer and shows a RecyclerView fed by a
 * QuickMenuAdapter. Both go through the binding inflated at construction.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.databinding.QuickMenuBinding
import com.dortedex.net.features.home.adapters.QuickMenuAdapter
import viewutils.ViewVisibilityHelper
import menus.FormattedQuickMenuItem

class QuickMenuCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Nullable so that onDetachedFromWindow can drop it. Every method reaches the views through
     * safe calls, so calls made after detach change nothing.
     */
    private var binding: QuickMenuBinding? = null

    init {
        binding = QuickMenuBinding.inflate(LayoutInflater.from(context), this)
    }

    fun showLoading() {
        binding?.run {
            ViewVisibilityHelper.hide(quickMenuRv)
            ViewVisibilityHelper.show(shimmerLayout)
            shimmerLayout.startShimmer()
        }
    }

    private fun hideLoading() {
        binding?.shimmerLayout?.let {
            it.stopShimmer()
            ViewVisibilityHelper.hide(it)
        }
    }

    /**
     * Each call builds a new adapter and a new horizontal layout manager, which replace any
     * earlier list. If onClick is null, taps on items are ignored.
     */
    fun showMenu(list: List<FormattedQuickMenuItem>, onClick: ((FormattedQuickMenuItem, Int) -> Unit)? = null) {
        hideLoading()
        binding?.quickMenuRv?.run {
            ViewVisibilityHelper.show(this)
            val listAdapter = QuickMenuAdapter(context, list) { menu, index ->
                onClick?.invoke(menu, index)
            }
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = listAdapter
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }
}
