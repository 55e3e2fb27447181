/*
 * Binds a fixed list of icon-and-name models into rows, each showing the model's name beside the
 * image Glide loads from its icon. The caller's list is copied into the base adapter when the
 * adapter is built, and loadMore adds nothing afterwards.
 */
package com.dortedex.net.features.byop.custom.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.databinding.ItemByopIconNameBinding
import com.dortedex.net.features.byop.custom.models.ui.IconNameModel

/** Icon-and-name rows (a quota's details or bonuses). */
class ByopIconAdapter(context: Context, list: List<IconNameModel>) :
    BaseListAdapter<IconNameModel, ByopIconAdapter.ViewHolder>(context, list.toMutableList(), list.size) {

    override fun loadMore() = Unit

    /**
     * Inner, so bind can reach the adapter's context, which Glide needs.
     */
    inner class ViewHolder(private val binding: ItemByopIconNameBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: IconNameModel) {
            binding.tvName.text = item.name
            // Glide replaces any earlier request on the same ImageView, so a recycled row does not
            // end up with the previous item's icon.
            Glide.with(context).load(item.icon).into(binding.ivIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopIconNameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
