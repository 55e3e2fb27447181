/*
 * Binds each home care entry's title, subtitle and icon, and forwards a tap to the
 * OnMenuClickListener with the entry's own position and keyMenu fields.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.banner.ItemMenuHomeCare
import com.dortedex.net.databinding.ItemHomeCareBinding
import com.dortedex.net.features.home.listeners.OnMenuClickListener

/** The home care menu; a tap reports the entry's position and key. */
class HomeCareAdapter(
    private val context: Context,
    private val items: List<ItemMenuHomeCare>,
    private val listener: OnMenuClickListener
) : RecyclerView.Adapter<HomeCareAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemHomeCareBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemHomeCareBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        titleTv.text = item.title
        subtitleTv.text = item.subtitle
        // The icon is a drawable's name (MainViewModel maps the menu key to it).
        val iconId = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has that name, and in that case
        // setImageResource is skipped.
        if (iconId != 0) iconIv.setImageResource(iconId)
        // The entry's position field is reported, not the row's adapter position.
        root.setOnClickListener { listener.onClick(item.position, item.keyMenu) }
    }
}
