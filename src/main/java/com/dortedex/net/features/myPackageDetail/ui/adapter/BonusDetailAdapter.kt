/*
 * Builds each row in code as a vertical LinearLayout with two TextViews, then binds a Detail's
 * name and remaining amount. A listener set through setOnItemClickListener receives the row's
 * adapter position on a tap. Without a listener, taps do nothing.
 */
package com.dortedex.net.features.myPackageDetail.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.ui.homePage.home.models.Detail

/** The bonus packages of a quota: name and what is left of total. A tap reports the row's position. */
class BonusDetailAdapter(private val context: Context, private val items: List<Detail>) :
    RecyclerView.Adapter<BonusDetailAdapter.ViewHolder>() {

    class ViewHolder(root: LinearLayout, val name: TextView, val remaining: TextView) : RecyclerView.ViewHolder(root)

    private var listener: ((position: Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (position: Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The two TextViews are added to root in order, the name on top and the remaining amount
        // below.
        return ViewHolder(root, TextView(context).also { root.addView(it) }, TextView(context).also { root.addView(it) })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // Blank parts are dropped before joining. A remaining of 2 GB with a total of 10 GB shows
        // "2 GB / 10 GB", while a blank total leaves just "2 GB".
        holder.remaining.text = listOf(item.remaining, item.total).filter { it.isNotBlank() }.joinToString(" / ")
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not bind time, so a moved row reports where it is
            // now. NO_POSITION, during a pending change, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.invoke(pos)
        }
    }

    override fun getItemCount(): Int = items.size
}
