/*
 * Shows the upsell packages with the price paid and marks at most one row as selected. selectItem
 * moves the selection and redraws both the old and the new row, while clearSelection resets it
 * without redrawing. A tap reports the package, its position and a tag: "add" when the row is the
 * selected one and "delete" otherwise.
 */
package com.dortedex.net.ui.homePage.buyPackage.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byopmodels.UpsellPackage
import com.dortedex.net.databinding.ItemPromoBonusBinding
import com.dortedex.net.helper.Utils

interface OnPromoBonusClickListener {
    /** [tag] is "delete" when the tapped package was not selected (so it is to be added), else "add". */
    fun onItemClick(item: UpsellPackage, position: Int, tag: Any)
}

/** The checkout's upsell strip: a tap on a package adds it to the cart, a tap on the selected one removes it. */
class PromoBonusAdapter : RecyclerView.Adapter<PromoBonusAdapter.ViewHolder>() {

    private var items: List<UpsellPackage> = emptyList()
    /**
     * NO_POSITION (-1) means no row is selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var listener: OnPromoBonusClickListener? = null

    class ViewHolder(val binding: ItemPromoBonusBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The new list does not reset selectedPosition, which keeps pointing at the same index in the
     * new list.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<UpsellPackage>) {
        items = list
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // The old row is redrawn only if it existed and differs, so selecting the same position
        // twice redraws it once.
        if (previous != RecyclerView.NO_POSITION && previous != position) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    fun clearSelection() {
        // Nothing is redrawn here, so a row keeps its selected look until it is bound again.
        selectedPosition = RecyclerView.NO_POSITION
    }

    fun setOnItemClickListener(listener: OnPromoBonusClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPromoBonusBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvUpsellName.text = item.name
        holder.binding.tvUpsellVolume.text = item.volume
        // Same rule as the other price rows: for example, price 20000 with price_disc 15000 shows
        // 15000, and price_disc 0 shows 20000.
        val price = if (item.price_disc in 1 until item.price) item.price_disc else item.price
        holder.binding.tvUpsellPrice.text = "Rp" + Utils.formatRupiah(price.toString())
        // The selected state drives the row's selected background.
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // The position is read at tap time. A row being removed gives NO_POSITION and is
            // ignored.
            if (pos != RecyclerView.NO_POSITION) listener?.onItemClick(items[pos], pos, if (pos == selectedPosition) "add" else "delete")
        }
    }
}
