/*
 * Lists document items in a RecyclerView, with one TextView built in code for each row. Each row
 * shows the item's icon drawable at the start and its title as text. Rows are read by position
 * from the given list, and the item count is the list's size.
 */
package com.dortedex.net.features.registrations.helpers.others

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The documents to prepare, one row each: its icon and its name. */
class DocumentListAdapter(
    private val context: Context,
    private val list: List<RegisDocumentItem>
) : RecyclerView.Adapter<DocumentListAdapter.ViewHolder>() {

    class ViewHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            /**
             * This padding is in pixels, not dp, so the gap between icon and text looks smaller on
             * denser screens.
             */
            compoundDrawablePadding = 16
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.row.text = item.title
        holder.row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
    }

    override fun getItemCount(): Int = list.size
}
