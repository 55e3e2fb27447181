/*
 * Lists SureprizeInfo entries with an icon resource, title and description. Only entries flagged
 * isBuyPackage show the buy button, and its click reaches the single listener set through
 * setListener without saying which entry was clicked. clear and addItems change the caller's
 * ArrayList in place, then redraw the whole list.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemSureprizeInfoBinding
import models.SureprizeInfo

/** The sureprize information list of [type]; the buy-package entry's button calls the listener. */
class SureprizeInfoAdapter(
    private val context: Context,
    private val items: ArrayList<SureprizeInfo>,
    private val type: String
) : RecyclerView.Adapter<SureprizeInfoAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onClick()
    }

    private var listener: OnItemClickListener? = null

    class ViewHolder(val binding: ItemSureprizeInfoBinding) : RecyclerView.ViewHolder(binding.root)

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<SureprizeInfo>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSureprizeInfoBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        iconIv.setImageResource(item.icon)
        titleTv.text = item.title
        descTv.text = item.description
        // Visibility is set on every bind in both directions, since a recycled row may come from a
        // buy-package entry.
        buyBtn.visibility = if (item.isBuyPackage) View.VISIBLE else View.GONE
        // The listener is read at click time, so a click before setListener does nothing.
        buyBtn.setOnClickListener { listener?.onClick() }
    }
}
