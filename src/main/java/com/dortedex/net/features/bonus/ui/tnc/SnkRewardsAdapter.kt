/*
 * Shows each SnKRewardsModel in a recycled row, loading its icon with Glide and setting its
 * wording. The list passed in is the whole data set, and the adapter never changes it.
 */
package com.dortedex.net.features.bonus.ui.tnc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemBonusSnkBinding
import com.dortedex.net.features.bonus.data.model.SnKRewardsModel

/** A reward's terms, one row each: icon and wording. */
class SnkRewardsAdapter(
    private val context: Context,
    private val items: List<SnKRewardsModel>
) : RecyclerView.Adapter<SnkRewardsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemBonusSnkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemBonusSnkBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        // Loading into iconIv replaces any load still pending for the row's earlier item, so a
        // recycled row does not show a stale icon.
        Glide.with(context).load(items[position].icon).into(iconIv)
        wordingTv.text = items[position].wording
    }
}
