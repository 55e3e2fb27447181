/*
 * Shows AxltItem offers, each with a name, active period, icon and claim button, and a click hands
 * the offer to listenerClaim. The claim state is one flag for the whole adapter. The list is the
 * caller's ArrayList, which clear and addItems change in place before redrawing all rows.
 */
package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.offer.AxltItem
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemSureprizeRevampBinding
import com.dortedex.net.helper.SharedPreferencesHelper

/** The sureprize offers grid; an offer's claim button is enabled only while [claimable]. */
class SureprizeAdapter(private val context: Context, private val items: ArrayList<AxltItem>) :
    RecyclerView.Adapter<SureprizeAdapter.ViewHolder>() {

    interface OnClaimListener {
        fun onClick(item: AxltItem)
    }

    var listenerClaim: OnClaimListener? = null
    var sharedPreferencesHelper: SharedPreferencesHelper? = null
    /**
     * Setting the flag rebinds every row, so each claim button picks up the new enabled state.
     */
    var claimable: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemSureprizeRevampBinding) : RecyclerView.ViewHolder(binding.root)

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<AxltItem>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSureprizeRevampBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        // A blank offer name, whether empty or whitespace only, falls back to the item's desc.
        nameTv.text = item.OFFER_ATTRIBUTE.OFFER_NAME.ifBlank { item.desc }
        periodTv.text = item.OFFER_ATTRIBUTE.ACTIVE_PERIOD
        // With no icon, the pending Glide load is cleared and the image emptied, so a recycled row
        // does not keep the previous offer's picture.
        item.icon?.let { Glide.with(context).load(it).into(iconIv) } ?: run {
            Glide.with(context).clear(iconIv)
            iconIv.setImageDrawable(null)
        }
        claimBtn.isEnabled = claimable
        // listenerClaim is read when the click happens, so setting it after binding still works;
        // while it is null, a click does nothing.
        claimBtn.setOnClickListener { listenerClaim?.onClick(item) }
    }
}
