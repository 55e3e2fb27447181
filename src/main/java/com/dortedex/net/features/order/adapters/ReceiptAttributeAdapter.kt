/*
 * Shows each order attribute in a label-value receipt row, with its list of values joined into one
 * multi-line text.
 */
package com.dortedex.net.features.order.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderAttribute

/** The order's attributes (product, target number, method...), each value on its own line. */
class ReceiptAttributeAdapter(
    private val context: Context,
    private val data: List<OrderAttribute>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReceiptRowHolder(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null value list shows as empty, while ["A","B"] shows A on one line and B below it.
        val item = data[position]
        (holder as ReceiptRowHolder).bind(item.name, item.value.orEmpty().joinToString("\n"))
    }

    override fun getItemCount(): Int = data.size
}
