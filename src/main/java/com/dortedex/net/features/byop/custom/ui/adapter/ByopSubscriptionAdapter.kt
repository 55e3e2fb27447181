/*
 * Shows subscription products as rows with a name and a logo, highlighted from each product's
 * selected flag. The adapter never changes that flag. A tap only passes the product to onClick, so
 * the caller must update selected and rebind before the highlight changes.
 */
package com.dortedex.net.features.byop.custom.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopSubscriptionBinding
import productmodels.ByopProduct

/** The subscription offers; a row shows whether it is in the cart and reports its item when tapped. */
class ByopSubscriptionAdapter(
    context: Context,
    products: List<ByopProduct>,
    private val onClick: ((ByopProduct) -> Unit)? = null
) : BaseListAdapter<ByopProduct, ByopSubscriptionAdapter.ViewHolder>(context, products.toMutableList(), products.size) {

    override fun loadMore() = Unit

    inner class ViewHolder(private val binding: ItemByopSubscriptionBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ByopProduct) {
            with(binding) {
                tvName.text = item.name
                // If the logo cannot be loaded, placeholder_listpackage is shown instead.
                Glide.with(context).load(item.icon).error(R.drawable.placeholder_listpackage).into(ivLogo)
                root.isSelected = item.selected
                // onClick defaults to null, and then a tap does nothing.
                root.setOnClickListener { onClick?.invoke(item) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
