/*
 * Switches a banner carousel between a loading state and a populated one. setLoading hides the
 * list and starts the loading view. stopLoading only stops and hides that view, so the list stays
 * hidden until setBanner shows it. setBanner fills the texts, sets the dot count to the number of
 * banners, and rebuilds the list's layout manager, snapping, adapter and dot tracking.
 */
package com.dortedex.net.features.products.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductBanner
import com.dortedex.net.databinding.ProductBannerCvBinding
import com.dortedex.net.features.products.ui.adapter.ProductBannerAdapter
import viewutils.ViewVisibilityHelper.hide
import viewutils.ViewVisibilityHelper.show

/** The dashboard's promo banner carousel, with its title, description and page dots. */
class ProductBannerCV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent, so the layout's views are stacked directly inside this
     * vertical LinearLayout.
     */
    private val binding = ProductBannerCvBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setLoading() {
        binding.recycler.hide()
        binding.loadingView.show()
        binding.loadingView.startLoading()
    }

    fun stopLoading() {
        binding.loadingView.stopLoading()
        binding.loadingView.hide()
    }

    fun setBanner(
        promoTitle: String,
        promoDescription: String,
        banners: List<ProductBanner>,
        onClick: (ProductBanner) -> Unit
    ) {
        stopLoading()
        binding.titleText.text = promoTitle
        binding.subtitleText.text = promoDescription
        binding.dotIndicator.count = banners.size
        binding.recycler.apply {
            show()
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A PagerSnapHelper will not attach while a fling listener is set, so the one left by
            // an earlier setBanner call is cleared first.
            onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(this)
            adapter = ProductBannerAdapter(context, banners, onClick)
            // Clearing first keeps repeated setBanner calls from stacking dot updaters.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Mid-swipe no page is fully visible and the lookup gives -1, which is ignored, so
                // the dots hold the last page until the list settles. After snapping to the third
                // banner, the selection becomes 2.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                        ?.takeIf { it >= 0 }?.let { binding.dotIndicator.selection = it }
                }
            })
        }
    }
}
