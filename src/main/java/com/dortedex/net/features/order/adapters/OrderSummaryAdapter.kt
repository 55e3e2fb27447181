/*
 * Puts each price line in a shared label-value receipt row. When the line's colour string parses,
 * the value text takes that colour.
 */
package com.dortedex.net.features.order.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderSummaryModel

/** The price lines of the order; a line with a colour shows its value in that colour. */
class OrderSummaryAdapter(
    private val context: Context,
    private val data: List<OrderSummaryModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReceiptRowHolder(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder as ReceiptRowHolder).run {
            bind(item.name, item.value)
            // A null or unparsable colour is swallowed by runCatching, and the value keeps the
            // colour it already had.
            runCatching { Color.parseColor(item.color) }.getOrNull()?.let { value.setTextColor(it) }
        }
    }

    override fun getItemCount(): Int = data.size
}
