/*
 * Shows remote-config service entries in a RecyclerView, each as a TextView built in code. Binding
 * sets the title and turns the entry's icon name into a drawable id at run time. It also attaches
 * a click that forwards the entry's key and URL to the listener.
 */
package com.dortedex.net.features.registrations.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.registrations.helpers.config.AxisService
import servicelisteners.ServiceClickListener

/** The registration services, one row each (icon and title); a tap reports the entry's key and address. */
class AxisServiceAdapter(
    private val context: Context,
    private val list: List<AxisService>,
    private val listener: ServiceClickListener
) : RecyclerView.Adapter<AxisServiceAdapter.ViewHolder>() {

    class ViewHolder(val row: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = 16
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    @SuppressLint("DiscouragedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.row.text = item.title
        // A null name becomes empty, and getIdentifier returns 0 for an empty or unknown name; 0
        // leaves the row without an icon rather than failing.
        val icon = context.resources.getIdentifier(item.icon.orEmpty(), "drawable", context.packageName)
        holder.row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        // A null key or URL reaches the listener as an empty string.
        holder.row.setOnClickListener { listener.onServiceClick(item.key.orEmpty(), item.url.orEmpty()) }
    }

    override fun getItemCount(): Int = list.size
}
