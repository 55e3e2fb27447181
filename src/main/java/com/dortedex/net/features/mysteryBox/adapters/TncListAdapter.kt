/*
 * Binds a fixed list of terms items to bare TextViews in a RecyclerView, building each row's text
 * from HTML.
 */
package com.dortedex.net.features.mysteryBox.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import models.TncItem2

/** One terms point a row: its title in bold, then its description (HTML). */
class TncListAdapter(
    private val context: Context,
    private val items: List<TncItem2>
) : RecyclerView.Adapter<TncListAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Each row is a TextView created in code with no layout params or styling set here; viewType
     * is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        /**
         * A null title or description becomes empty, so a null title gives an empty bold span
         * followed by the description alone.
         */
        holder.text.text = HtmlCompat.fromHtml("<b>${item.title.orEmpty()}</b><br/>${item.description.orEmpty()}", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun getItemCount() = items.size
}
