/*
 * Shows entertainment vouchers as rows of name over description. The rows are built in code. A tap
 * hands the row's item to the listener's onApply.
 */
package com.dortedex.net.features.voucher.ui.entertainment

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.VoucherActionListener
import com.dortedex.net.features.voucher.models.VoucherPromoModel

/** The entertainment vouchers: each row's name and description; a tap opens the voucher. */
class VoucherEntertainmentAdapter(
    private val context: Context,
    private val items: ArrayList<VoucherPromoModel>,
    private val listener: VoucherActionListener
) : RecyclerView.Adapter<VoucherEntertainmentAdapter.Holder>() {

    class Holder(row: LinearLayout, val name: TextView, val description: TextView) : RecyclerView.ViewHolder(row)

    /**
     * Both text views are kept in the holder, so binding needs no view lookups.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val name = TextView(context)
        val description = TextView(context)
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(description)
        }
        return Holder(row, name, description)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.description.text = item.description
        // The listener is set again on every bind, so a recycled row sends the item it currently
        // shows.
        holder.itemView.setOnClickListener { listener.onApply(item) }
    }

    override fun getItemCount() = items.size
}
