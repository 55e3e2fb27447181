package com.dortedex.net.core

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over [items]: each row's holder binds its item. When the last row of a
 * list holding at least [pageSize] items is shown, [loadMore] is asked for the next page.
 */
abstract class BaseListAdapter<T, VH : BaseListAdapter<T, VH>.BaseViewHolder>(
    protected val context: Context,
    protected val items: MutableList<T>,
    private val pageSize: Int
) : RecyclerView.Adapter<VH>() {

    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T)
    }

    abstract fun loadMore()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
        if (position == items.size - 1 && items.size >= pageSize) {
            loadMore()
        }
    }
}
