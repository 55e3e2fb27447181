/*
 * Rows use the platform's two-line list layout, filled with each item's name and description. A
 * tap passes the item and its current position to onItemClick.
 */
package com.dortedex.net.features.lordenix.dashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lordenix.bonus.AddCoinItem

class AddCoinAdapter(
    private val context: Context,
    private val items: List<AddCoinItem?>,
    private val onItemClick: (AddCoinItem?, Int) -> Unit
) : RecyclerView.Adapter<AddCoinAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val description: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // A null item, or a null field, shows as empty text.
        holder.name.text = item?.name.orEmpty()
        holder.description.text = item?.description.orEmpty()
        // The position is read at tap time, so it follows later moves. It is NO_POSITION (-1) if
        // the row is no longer in the adapter.
        holder.itemView.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
    }
}
