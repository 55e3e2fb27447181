/*
 * Builds each row in code as two text lines and binds one HistoryData by position. The first line
 * names the entry, and the second joins its other details.
 */
package com.dortedex.net.features.history.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.historyNew.models.HistoryData

/** One row per history entry: the package or transaction, then its date, amount and status. A tap hands the entry to [listener]. */
class HistoryAdapter(
    private val context: Context,
    private val list: List<HistoryData>,
    private val listener: (HistoryData) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    class ViewHolder(root: LinearLayout, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The row is full width, and its height is set by the two text lines.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).also { root.addView(it) }
        val detail = TextView(context).also { root.addView(it) }
        return ViewHolder(root, title, detail)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // A blank paket falls back to transaksi, so the title is blank only when both are blank.
        holder.title.text = item.paket.ifBlank { item.transaksi }
        // Blank parts are dropped before joining, so date "D", nominal "" and status "S" give "D -
        // S" with no empty slot.
        holder.detail.text = listOf(item.date, item.nominal, item.status).filter { it.isNotBlank() }.joinToString(" - ")
        holder.itemView.setOnClickListener { listener(item) }
    }

    override fun getItemCount(): Int = list.size
}
