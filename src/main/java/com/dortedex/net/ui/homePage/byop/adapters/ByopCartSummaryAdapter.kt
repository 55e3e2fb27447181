/*
 * Shows the items of a build-your-own cart. setData swaps the whole list and redraws all rows, and
 * each row shows the name, the volume and the price paid. Rows have no click handling.
 */
package com.dortedex.net.ui.homePage.byop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byopmodels.PackageItem2
import com.dortedex.net.databinding.ItemByopCartSummaryBinding
import com.dortedex.net.helper.Utils

/** The rows of a build-your-own cart: name, volume and the price paid for each. */
class ByopCartSummaryAdapter : RecyclerView.Adapter<ByopCartSummaryAdapter.ViewHolder>() {

    /**
     * The list is empty until setData is called, so nothing is shown before then.
     */
    private var items: List<PackageItem2> = emptyList()

    class ViewHolder(val binding: ItemByopCartSummaryBinding) : RecyclerView.ViewHolder(binding.root)

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PackageItem2>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopCartSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvCartName.text = item.name
        holder.binding.tvCartVolume.text = item.volume
        // The discount is used only when it lies between 1 and the full price minus one. For
        // example, price 20000 with priceDisc 15000 shows 15000, while priceDisc 0 or 25000 shows
        // 20000.
        val price = if (item.priceDisc in 1 until item.price) item.priceDisc else item.price
        holder.binding.tvCartPrice.text = "Rp" + Utils.formatRupiah(price.toString())
    }
}
