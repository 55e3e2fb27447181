/*
 * Lists order notes as padded plain text views built in code, one per model. Each bind sets the
 * text, empty when null, and applies the text and background colours only when they parse as
 * colours.
 */
package com.dortedex.net.features.order.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.OrderInfoModel

/** Notes shown on the receipt, each in its own text and background colours when given. */
class OrderInformationAdapter(
    private val context: Context,
    private val data: List<OrderInfoModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 8dp converted to pixels and truncated; at density 1.5 this gives 12.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val view = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder.itemView as TextView).run {
            text = item.text.orEmpty()
            // runCatching turns a null or malformed colour string into null, so the colour is left
            // unchanged instead of the bind throwing.
            runCatching { Color.parseColor(item.textColor) }.getOrNull()?.let { setTextColor(it) }
            runCatching { Color.parseColor(item.backgroundColor) }.getOrNull()?.let { setBackgroundColor(it) }
        }
    }

    override fun getItemCount(): Int = data.size
}
