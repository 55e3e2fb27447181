/*
 * Draws the nominal packages as tiles showing quota and discounted price. The highlight follows
 * selectedIndex, which is first set by the caller and then changed by taps. A tap redraws the old
 * and new tiles and then passes the item to onSelected. The highlight lives only here, so the
 * caller must track the pick itself through onSelected.
 */
package com.dortedex.net.features.topUpBalance.adapters

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.topUpBalance.models.TUBPackageItemModel
import java.text.NumberFormat
import java.util.Locale

/** The nominal packages as a grid of tiles; the picked one is highlighted. */
class TopUpBalanceAdapter(
    private val callingActivity: Activity,
    private val items: ArrayList<TUBPackageItemModel>,
    private var selectedIndex: Int?,
    private val onSelected: (TUBPackageItemModel) -> Unit
) : RecyclerView.Adapter<TopUpBalanceAdapter.Holder>() {

    class Holder(val tile: TextView) : RecyclerView.ViewHolder(tile)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        TextView(callingActivity).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            /**
             * 12 dp of padding converted to pixels; at density 2.0 this gives 24 px.
             */
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A null selectedIndex highlights no tile.
        val isSelected = position == selectedIndex
        // The quota goes on the first line and the price on the second, grouped for the Indonesian
        // locale. Example: a priceDiscount of 25000 shows as Rp25.000.
        holder.tile.text = "${item.quota}\nRp${NumberFormat.getNumberInstance(Locale("in", "ID")).format(item.priceDiscount)}"
        holder.tile.setBackgroundColor(ContextCompat.getColor(callingActivity, if (isSelected) R.color.colorPrimary else R.color.white))
        holder.tile.setTextColor(ContextCompat.getColor(callingActivity, if (isSelected) R.color.white else R.color.colorPrimary))
        holder.tile.setOnClickListener {
            // Both the old and the new tile are refreshed so the highlight moves. Example: going
            // from 2 to 4 notifies 2 and 4.
            val previous = selectedIndex
            // Read at click time, because the bound position can shift after binding.
            selectedIndex = holder.bindingAdapterPosition
            previous?.let(::notifyItemChanged)
            notifyItemChanged(holder.bindingAdapterPosition)
            // Passes the item captured at bind time, after the redraws are requested.
            onSelected(item)
        }
    }

    override fun getItemCount() = items.size
}
