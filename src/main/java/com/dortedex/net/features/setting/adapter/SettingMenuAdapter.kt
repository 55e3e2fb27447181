/*
 * Shows a fixed List of SettingMenuItem in a RecyclerView and inflates one ItemSettingMenuBinding
 * per row. The list is never changed here, so the row count stays its size.
 */
package com.dortedex.net.features.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings2.getSettingEnumByKey
import com.dortedex.net.databinding.ItemSettingMenuBinding
import com.dortedex.net.features.setting.models.SettingMenuItem

/** The setting and care menus; the icon follows the menu key, a tap reports the item. */
class SettingMenuAdapter(
    private val context: Context,
    private val items: List<SettingMenuItem>,
    private val onClick: (SettingMenuItem) -> Unit
) : RecyclerView.Adapter<SettingMenuAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSettingMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSettingMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        titleTv.text = item.title
        // The image resource is the icon of the entry that getSettingEnumByKey returns for this
        // item's menuKey.
        iconIv.setImageResource(getSettingEnumByKey(item.menuKey).icon)
        // The lambda captures the item bound at this position, so a recycled row reports the item
        // it now shows.
        root.setOnClickListener { onClick(item) }
    }
}
