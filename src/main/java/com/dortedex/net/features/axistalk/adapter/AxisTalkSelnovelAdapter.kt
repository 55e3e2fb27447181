/*
 * Shows a list of story models where each row holds both a story card and a status card. The list
 * passed in is copied into the base adapter's mutable list. bind shows one card or the other
 * depending on isStatusType. Clicks go to listeners registered through the setters; until a
 * listener is set, clicks do nothing. Once any status row has been bound, story clicks report
 * their position shifted down by one.
 */
package com.dortedex.net.features.axistalk.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortedex.net.core.BaseListAdapter
import com.dortedex.net.features.axistalk.models.AxisTalkStoryModel
import com.dortedex.net.databinding.AxisTalkRekreaxisBinding

class AxisTalkSelnovelAdapter(
    context: Context,
    val listItem: List<AxisTalkStoryModel>
) :  BaseListAdapter<
        AxisTalkStoryModel,
        AxisTalkSelnovelAdapter.ViewHolder
        >(
    context,
    listItem.toMutableList(),
    9
) {
    private var onItemClickListener: ((String?, Int?, String, String, Int) -> Unit)? = null
    // Set to true the first time a status row is bound. Nothing in this adapter sets it back to
    // false.
    private var isHaveAnnouncement: Boolean = false
    private var onStatusClickListener: ((String) -> Unit)? = null

    fun setOnItemClickListener(listener: (String?, Int?, String, String, Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnStatusClickListener(listener: (String) -> Unit) {
        onStatusClickListener = listener
    }

    // Inserts into the base list and notifies only that slot. Following the MutableList.add rules,
    // position must be in 0..size.
    fun addIntoSpecificPosition(item: AxisTalkStoryModel, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AxisTalkRekreaxisBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        private val binding: AxisTalkRekreaxisBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(item: AxisTalkStoryModel) {
            if (item.isStatusType) {
                isHaveAnnouncement = true
                setStatusView(item)
            } else {
                setAxisTalkCardView(item)
            }

            // Both visibilities are set on every bind, so a recycled holder never keeps the card
            // from its previous item visible.
            binding.itemCv.visibility = if (!item.isStatusType) View.VISIBLE else View.GONE
            binding.statusCv.visibility = if (item.isStatusType) View.VISIBLE else View.GONE
        }

        private fun setAxisTalkCardView(item: AxisTalkStoryModel) {

            binding.itemCv.bind(
                item.background,
                item.name,
                item.formatted.likes,
                item.content
            )

            binding.itemCv.setOnClickListener {
                // The announcement item occupies the first position, so shift the reported index
                val position = if (isHaveAnnouncement && layoutPosition > 0) {
                    layoutPosition - 1
                } else {
                    layoutPosition
                }

                // Null tag lists are passed as empty strings, and other lists are joined with ",
                // ".
                onItemClickListener?.invoke(
                    item.content,
                    item.likes,
                    item.tagsTheming?.joinToString() ?: "",
                    item.tagsInterest?.joinToString() ?: "",
                    position
                )
            }
        }

        private fun setStatusView(item: AxisTalkStoryModel) {
            binding.statusCv.bind(
                2131231418,
                item.icon,
                item.name,
                item.content,
                item.button.default,
                item.isStatusButtonEnabled
            ) {
                // The status button callback receives only the item's id.
                onStatusClickListener?.invoke(item.id)
            }
        }
    }

    // Empty, so calls from the base class to load more items do nothing here.
    override fun loadMore() {
    }
}
