package com.dortedex.net.payment.customviews.detail

import com.dortedex.net.features.payment.adapters.PackageDetailAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.databinding.DetailCardCvBinding

/**
 * Custom view for the whole package info.
 *
 * @property context The context of the view, injected by Android framework.
 * @property attrs The attribute set, injected by Android framework.
 */
class DetailCardCV(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * View binding of this custom view.
     */
    private val binding = DetailCardCvBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Feed billable item list into recycler view.
     *
     * @param packageDetailAdapter Adapter to control anything about each billable item.
     */
    fun setRecyclerView(packageDetailAdapter: PackageDetailAdapter) {
        // Each call installs a new layout manager and replaces the adapter.
        binding.rvBillableItem.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = packageDetailAdapter
            // Forces every billable item to rebind, even when this adapter was just attached.
            packageDetailAdapter.notifyDataSetChanged()
        }
    }
}
