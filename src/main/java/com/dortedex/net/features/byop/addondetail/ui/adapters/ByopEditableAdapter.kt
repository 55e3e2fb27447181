/*
 * Shows an add-on's options, each with a name, a discounted price and a background that marks the
 * selected one. Tapping a row sets isSelected on the shared items list so that only the tapped
 * item is true. It then redraws every row and passes the tapped item to the listener set through
 * setSelectedItem.
 */
package com.dortedex.net.features.byop.addondetail.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopQuotaOptionBinding
import com.dortedex.net.features.byop.others.models.ByopEditableModel

/** The options of an add-on; one at a time is marked selected and handed to the selection listener. */
class ByopEditableAdapter(
    private val context: Context,
    private val items: MutableList<ByopEditableModel>
) : RecyclerView.Adapter<ByopEditableAdapter.ViewHolder>() {

    private var onSelected: ((ByopEditableModel) -> Unit)? = null

    class ViewHolder(val binding: ItemByopQuotaOptionBinding) : RecyclerView.ViewHolder(binding.root)

    fun setSelectedItem(listener: (ByopEditableModel) -> Unit) {
        onSelected = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopQuotaOptionBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvQuotaOption.text = item.formattedName
        holder.binding.tvQuotaOptionPrice.text = item.formattedPriceDiscount
        // The background is chosen on every bind so that recycled rows do not keep another item's
        // selection look.
        holder.binding.layQuotaOption.setBackgroundResource(
            if (item.isSelected) R.drawable.bg_item_options_selected else R.drawable.bg_item_options_unselected
        )
        holder.itemView.setOnClickListener {
            // Selection is stored on the models themselves, so the caller's list sees it too; ==
            // uses equals, so items equal to the tapped one are marked as well.
            items.forEach { it.isSelected = it == item }
            // A full refresh is needed because the previously selected row may be anywhere in the
            // list and must change its background.
            notifyDataSetChanged()
            onSelected?.invoke(item)
        }
    }
}
