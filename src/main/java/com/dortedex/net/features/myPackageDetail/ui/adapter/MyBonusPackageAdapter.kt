/*
 * Inflates one ItemMyBonusPackageBinding row per QuotaBonus. Each row shows the bonus name and
 * loads its icon with Glide.
 */
package com.dortedex.net.features.myPackageDetail.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemMyBonusPackageBinding
import com.dortedex.net.features.myPackageDetail.models.QuotaBonus

/** The bonus quotas; a tap hands the bonus on for its details. */
class MyBonusPackageAdapter(
    private val context: Context,
    private val items: List<QuotaBonus>,
    private val onClick: (QuotaBonus) -> Unit
) : RecyclerView.Adapter<MyBonusPackageAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemMyBonusPackageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMyBonusPackageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val bonus = items[position]
        nameTv.text = bonus.name
        // Glide.with on the view ties the request to that view's lifecycle. Loading into the same
        // view replaces any earlier request from a recycled row.
        Glide.with(iconIv).load(bonus.icon).into(iconIv)
        // The bonus captured at bind time is passed on, so the callback gets the item this row was
        // last bound to.
        root.setOnClickListener { onClick(bonus) }
    }
}
