/*
 * Lists LoanHistoryModel entries as ReceiptRowHolder rows, with date, time and description as the
 * left text and price and status as the right. The backing ArrayList belongs to the caller and is
 * changed in place by clear and addItems, each of which redraws the whole list.
 */
package com.dortedex.net.features.iou.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.model2.LoanHistoryModel
import com.dortedex.net.features.order.adapters.ReceiptRowHolder

/** Pulsa darurat loans or repayments: date and description on the left, amount and status on the right. */
class HistoryPulsaDaruratAdapter(
    private val context: Context,
    private val items: ArrayList<LoanHistoryModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<LoanHistoryModel>?) {
        // A null list adds nothing but still triggers a redraw.
        items.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    /**
     * Every row is created as a ReceiptRowHolder, so the cast in onBindViewHolder always succeeds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ReceiptRowHolder(context)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ReceiptRowHolder).bind("${item.date} ${item.time}\n${item.description}", "${item.price}\n${item.status}")
    }

    override fun getItemCount(): Int = items.size
}
