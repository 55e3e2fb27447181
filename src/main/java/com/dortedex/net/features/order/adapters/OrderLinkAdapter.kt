/*
 * Shows each link as a full-width text row with vertical padding; a tap passes that row's model to
 * onClick. Null text shows as empty.
 */
package com.dortedex.net.features.order.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderLinkModel

/** Links under the receipt; a tap hands the link to onClick. */
class OrderLinkAdapter(
    private val context: Context,
    private val onClick: (OrderLinkModel) -> Unit,
    private val data: List<OrderLinkModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 12dp converted to pixels and truncated: 18 at density 1.5 and 24 at density 2.0.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, padding, 0, padding)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder.itemView as TextView).run {
            text = item.text.orEmpty()
            // The listener captures this bind's item, so a recycled row reports the model it shows
            // now.
            setOnClickListener { onClick(item) }
        }
    }

    override fun getItemCount(): Int = data.size
}
