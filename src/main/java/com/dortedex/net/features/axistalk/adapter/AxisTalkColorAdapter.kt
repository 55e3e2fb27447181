package com.dortedex.net.features.axistalk.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.parseColorOrDefault
import colorpicker.ColorPickerItem

/** Round colour swatches; tapping one marks it picked and hands its colour to the listener. */
class AxisTalkColorAdapter(
    private val context: Context,
    private val items: List<ColorPickerItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onItemClick: ((String) -> Unit)? = null

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = context.resources.displayMetrics.density
        val size = (36 * density).toInt()
        val view = View(context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply {
                val margin = (6 * density).toInt()
                setMargins(margin, margin, margin, margin)
            }
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val density = context.resources.displayMetrics.density
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(item.color.parseColorOrDefault())
            if (item.isSelected()) setStroke((3 * density).toInt(), Color.WHITE)
        }
        holder.itemView.setOnClickListener {
            items.forEach { it.setSelected(it === item) }
            notifyDataSetChanged()
            onItemClick?.invoke(item.color)
        }
    }

    override fun getItemCount(): Int = items.size
}
