/*
 * Lists the transfer nominals as plain text rows built in code. A tap sends the row's current
 * string to onClick.
 */
package com.dortedex.net.features.transferBalance.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The nominals offered for a transfer; a tap hands the picked one back. */
class NominalAdapter(
    private val context: Context,
    private val nominals: List<String>,
    private val onClick: (String?) -> Unit
) : RecyclerView.Adapter<NominalAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * 12 dp of padding in pixels, for example 36 px at density 3.0.
             */
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = nominals[position]
        // The position is read at click time; if it is stale or out of range, getOrNull hands null
        // to onClick instead of throwing.
        holder.text.setOnClickListener { onClick(nominals.getOrNull(holder.bindingAdapterPosition)) }
    }

    override fun getItemCount() = nominals.size
}
