/*
 * Shows each string as a padded text row prefixed with its one-based position.
 */
package com.dortedex.net.features.order.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A numbered list of plain texts, such as terms and conditions. */
class StringListAdapter(
    private val mContext: Context,
    private val list: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 4dp converted and truncated: density 2.0 gives 8 px, and density 2.625 gives 10 (from
        // 10.5).
        val padding = (4 * mContext.resources.displayMetrics.density).toInt()
        val view = TextView(mContext).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, padding, 0, padding)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The number comes from the adapter position, so the first string shows as "1. " then its
     * text, and reordering the list renumbers it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = "${position + 1}. ${list[position]}"
    }

    override fun getItemCount(): Int = list.size
}
