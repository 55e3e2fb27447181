/*
 * Fills each row with its CrossSellItem's name, volume and expiry, and marks the row selected when
 * the item equals the current choice. A tap stores that item as the choice, redraws every row and
 * then reports the item through onSelected. The item list is fixed at construction, and a null
 * selected means no row starts marked.
 */
package com.dortedex.net.features.byop.confirmation.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemByopCrossSellBinding
import com.dortedex.net.payment.models.CrossSellItem

/** The cross-sell packages offered on the build-your-own confirmation; a tap picks one. */
class ByopCrossSellAdapter(
    private val context: Context,
    private val items: ArrayList<CrossSellItem>,
    private var selected: CrossSellItem?,
    private val onSelected: (CrossSellItem) -> Unit
) : RecyclerView.Adapter<ByopCrossSellAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemByopCrossSellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopCrossSellBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvCrossSellName.text = item.name
        holder.binding.tvCrossSellVolume.text = item.volume
        holder.binding.tvCrossSellExpired.text = item.expired
        // Uses ==, which is equals, so an item equal to selected is marked even if it is a
        // different instance.
        holder.itemView.isSelected = item == selected
        holder.itemView.setOnClickListener {
            selected = item
            // A full refresh is needed because the previously selected row, whose position is not
            // tracked, must also be redrawn unselected.
            notifyDataSetChanged()
            onSelected(item)
        }
    }
}
