/*
 * Shows a horizontal, page-snapping list of package banners and a shimmer placeholder while they
 * load. setLoading shows the placeholder and removes the list. bind shows the list, hides the
 * placeholder and installs a new adapter for the given banners.
 */
package com.dortedex.net.features.myPackageDetail.ui.views

import models.PackageBanner
import viewutils.ViewVisibilityHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.dortedex.net.features.myPackageDetail.ui.adapter.PackageBannerAdapter
import com.dortedex.net.databinding.MyPackageBannerBinding

class MyPackageBannerCV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = MyPackageBannerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun bind(
        banner: List<PackageBanner>,
        onItemNavigationListener: ((navigationLink: PackageBanner, position: Int) -> Unit)?
    ) {
        binding.bannerRv.apply {
            ViewVisibilityHelper.visible(this)
            // This resolves to this view's stopLoading, because RecyclerView has no such method,
            // so it hides the placeholder.
            stopLoading()

            // The fling listener is cleared first so that a fresh PagerSnapHelper can attach on a
            // repeated bind, because it throws if a fling listener is already set.
            onFlingListener = null
            PagerSnapHelper()
                .attachToRecyclerView(this)

            // Each bind replaces the layout manager and adapter, so the list shows only the most
            // recent banner list.
            this.layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            this.adapter = PackageBannerAdapter(
                activityContext = this.context,
                navigationLinks = banner,
                onItemClickListener = onItemNavigationListener
            )
        }
    }

    fun setLoading() {
        binding.loadingBanner.apply {
            startLoading()
            ViewVisibilityHelper.visible(this)
        }

        ViewVisibilityHelper.remove(binding.bannerRv)
    }

    fun stopLoading() {
        binding.loadingBanner.apply {
            stopLoading()
            ViewVisibilityHelper.remove(this)
        }
    }
}
