package com.dortedex.net.features.autorepurchase.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The names of the packages eligible for automatic repurchase, one per line. */
class RepurchaseEligibleAdapter(
    private val context: Context,
    private val list: List<String>
) : RecyclerView.Adapter<RepurchaseEligibleAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = list[position]
    }
}
