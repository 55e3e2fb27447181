/*
 * Each row is a bare TextView made in onCreateViewHolder and filled in onBindViewHolder. The row
 * count follows the list given at construction.
 */
package com.dortedex.net.features.lordenix.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import models.TncItemUIModel

/** One mission terms point a row: its title in bold, then its description (HTML). */
class LordenixTncAdapter(
    private val context: Context,
    private val items: List<TncItemUIModel>
) : RecyclerView.Adapter<LordenixTncAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        /**
         * Both fields enter the markup as is, so tags inside them render too. For example, title A
         * with description x gives <b>A</b><br/>x, shown as a bold A above x.
         */
        holder.text.text = HtmlCompat.fromHtml("<b>${item.title}</b><br/>${item.description}", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount() = items.size
}
