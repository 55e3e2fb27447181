/*
 * Lists ByopPaketanItem rows on top of BaseListAdapter, which receives a mutable copy of the list
 * and its size. loadMore does nothing, so the given list is the whole set. Each row shows a name,
 * an icon and the included apps. Its add button passes that row's item to the listener set through
 * setOnAddItemClicked.
 */
package com.dortedex.net.features.byop.addon.ui.adapter.paketan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopPaketanBinding
import paketan.ByopPaketanItem

/** The bundle add-ons offered on the paketan tab; the add button reports its row's item. */
class ByopPaketanAdapter(context: Context, listItem: List<ByopPaketanItem>) :
    BaseListAdapter<ByopPaketanItem, ByopPaketanAdapter.ViewHolder>(context, listItem.toMutableList(), listItem.size) {

    /**
     * Stays null until a listener is set, and add taps before then do nothing.
     */
    private var onAddItemClicked: ((ByopPaketanItem) -> Unit)? = null

    fun setOnAddItemClicked(listener: (ByopPaketanItem) -> Unit) {
        onAddItemClicked = listener
    }

    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopPaketanBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopPaketanItem) {
            with(binding) {
                tvName.text = item.name
                // If the icon fails to load, the list-package placeholder is shown instead.
                Glide.with(context).load(item.icon).error(R.drawable.placeholder_listpackage).into(ivPackageLogo)
                // The apps line is hidden when there are no apps; otherwise the names are joined,
                // so apps A and B read "A, B".
                tvAppsIncluded.isVisible = item.appsIncluded.isNotEmpty()
                tvAppsIncluded.text = item.appsIncluded.joinToString(", ") { it.appName }
                btnAdd.setOnClickListener { onAddItemClicked?.invoke(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopPaketanBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
