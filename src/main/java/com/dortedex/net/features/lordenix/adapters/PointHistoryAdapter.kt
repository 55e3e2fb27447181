/*
 * Rows are inflated from the item binding and filled by ViewHolder.bind. DIFF tells the paging
 * adapter which entries match across updates, so only changed rows rebind.
 */
package com.dortedex.net.features.lordenix.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.history.model.HistoryModel
import com.dortedex.net.databinding.ItemPointHistoryBinding

/** Paged rows of the coin history: title, formatted date and formatted points of each entry. */
class PointHistoryAdapter : PagingDataAdapter<HistoryModel, PointHistoryAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemPointHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for a position that is not loaded yet. Such a row is left
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    class ViewHolder(private val binding: ItemPointHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: HistoryModel) = with(binding) {
            titleTv.text = item.title
            // An empty formatted date falls back to the raw date string.
            dateTv.text = item.formatted.date.ifEmpty { item.date }
            // In the same way, point 150 with an empty formatted point shows 150.
            pointTv.text = item.formatted.point.ifEmpty { item.point.toString() }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<HistoryModel>() {
            // Identity is the date and title pair, so two entries that share both count as the
            // same item.
            override fun areItemsTheSame(oldItem: HistoryModel, newItem: HistoryModel) =
                oldItem.date == newItem.date && oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: HistoryModel, newItem: HistoryModel) = oldItem == newItem
        }
    }
}
