/*
 * Inflates the home quick-menu item layout for each BalanceMenuItem, shows its label, and looks up
 * its icon by drawable name at bind time.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemHomeQuickMenuBinding
import models.BalanceMenuItem

/** The balance dialog's menus, drawn like the home quick menu. A tap hands the entry's label on. */
class BalanceMenuAdapter(
    private val context: Context,
    private val items: List<BalanceMenuItem>,
    private val onClick: (String?) -> Unit
) : RecyclerView.Adapter<BalanceMenuAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemHomeQuickMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemHomeQuickMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        nameTv.text = item.label
        // The icon is a drawable name rather than an id, so it is resolved at runtime, and an
        // unknown name yields 0.
        val iconId = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
        // When the lookup yields 0, no image is set, so setImageResource is never given an id that
        // names no resource.
        if (iconId != 0) iconIv.setImageResource(iconId)
        root.setOnClickListener { onClick(item.label) }
    }
}
