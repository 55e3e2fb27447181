package com.dortedex.net.features.lordenix.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.lordenix.views.DataClickListener
import com.dortedex.net.features.lordenix.views.ItemClickListener
import models.MissionItem

/**
 * One row per mission: its title, then the title of each of its data entries. A tap on the title
 * goes to itemListener; a tap on a data entry goes to dataListener, or emptyDataListener when the
 * tab status is "DONE".
 */
class MissionListAdapter(
    private val context: Context,
    private val items: List<MissionItem>,
    private val status: String,
    private val dataListener: DataClickListener,
    private val emptyDataListener: DataClickListener,
    private val itemListener: ItemClickListener
) : RecyclerView.Adapter<MissionListAdapter.ViewHolder>() {

    class ViewHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL })

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.layout.removeAllViews()
        holder.layout.addView(TextView(context).apply {
            text = item.title
            setOnClickListener { itemListener.onCLick(item, position) }
        })
        item.data.forEach { data ->
            holder.layout.addView(TextView(context).apply {
                text = data.title
                setOnClickListener { (if (status == "DONE") emptyDataListener else dataListener).onCLick(data, position) }
            })
        }
    }
}
