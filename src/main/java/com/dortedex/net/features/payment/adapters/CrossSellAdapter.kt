/*
 * Lists offers as vertical rows of name, volume and expiry text built in code. The adapter holds
 * the current choice itself: a tap stores the tapped item, rebinds every row so only that item is
 * marked, then calls onClick. A null starting choice leaves every row unmarked.
 */
package com.dortedex.net.features.payment.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.payment.models.CrossSellItem

/** The offers shown beside a purchase: name, volume and validity; the chosen one is marked, and a tap chooses. */
class CrossSellAdapter(
    private val context: Context,
    private val items: ArrayList<CrossSellItem>,
    private var selected: CrossSellItem?,
    private val onClick: (CrossSellItem) -> Unit
) : RecyclerView.Adapter<CrossSellAdapter.Holder>() {

    class Holder(row: LinearLayout, val name: TextView, val volume: TextView, val expired: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val name = TextView(context)
        val volume = TextView(context)
        val expired = TextView(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(volume)
            addView(expired)
        }
        return Holder(row, name, volume, expired)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.volume.text = item.volume
        holder.expired.text = item.expired
        // Marking compares by equals, so an item equal to the current choice is marked even if it
        // is another instance.
        holder.itemView.isSelected = item == selected
        holder.itemView.setOnClickListener {
            selected = item
            // A full refresh is needed because the row marked before must also be rebound to clear
            // its state.
            notifyDataSetChanged()
            onClick(item)
        }
    }

    override fun getItemCount() = items.size
}
