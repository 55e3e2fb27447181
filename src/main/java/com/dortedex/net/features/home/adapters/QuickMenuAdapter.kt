/*
 * Binds each quick menu entry's name and a drawable found by the name in its icon field. A tap
 * goes to onClick with the entry and its current adapter position.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemHomeQuickMenuBinding
import menus.FormattedQuickMenuItem

/** The home quick menu; the icon is a drawable's name. A tap hands the entry and its index on. */
class QuickMenuAdapter(
    private val context: Context,
    private val items: List<FormattedQuickMenuItem>,
    private val onClick: (FormattedQuickMenuItem, Int) -> Unit
) : RecyclerView.Adapter<QuickMenuAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemHomeQuickMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemHomeQuickMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        nameTv.text = item.name
        val iconId = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
        // When getIdentifier returns 0 because no drawable matches, the image is cleared so that a
        // recycled row does not show the previous entry's icon.
        if (iconId != 0) iconIv.setImageResource(iconId) else iconIv.setImageDrawable(null)
        root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A tap that arrives while the row has no adapter position (NO_POSITION) is dropped.
            if (pos != RecyclerView.NO_POSITION) onClick(items[pos], pos)
        }
    }
}
