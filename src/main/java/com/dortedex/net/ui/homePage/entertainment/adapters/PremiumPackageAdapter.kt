/*
 * Binds each Entertainment's kategori and gambar picture into a menu row and hands the tapped item
 * to the listener. The listener is looked up at tap time, so it may be set after binding.
 */
package com.dortedex.net.ui.homePage.entertainment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemEntertainmentMenuBinding
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment

/** The premium package categories of the entertainment page: picture and name, tap to open. */
class PremiumPackageAdapter(
    private val context: Context,
    private val list: List<Entertainment>
) : RecyclerView.Adapter<PremiumPackageAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemEntertainmentMenuBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.txtMenu.text = item.kategori
        Glide.with(context).load(item.gambar).into(holder.binding.imgMenu)
        // With no listener set, taps are ignored; the list's element type is non-null, so the item
        // passed here is never null.
        holder.binding.root.setOnClickListener { listener?.onItemClick(item) }
    }

    class ViewHolder(val binding: ItemEntertainmentMenuBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(entertainment: Entertainment?)
    }
}
