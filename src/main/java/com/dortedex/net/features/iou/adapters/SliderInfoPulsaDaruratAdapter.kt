/*
 * Shows ImageDetailModel rows, each with an image loaded by Glide and its detail text, and every
 * icon gets the same infoText as its content description. clear and addItems change the caller's
 * ArrayList in place and then redraw the whole list.
 */
package com.dortedex.net.features.iou.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemSliderInfoPulsaDaruratBinding
import app.data.model2.ImageDetailModel

/** The rows of a Pulsa Darurat info slide; infoText describes each row's icon. */
class SliderInfoPulsaDaruratAdapter(
    private val context: Context,
    private val items: ArrayList<ImageDetailModel>,
    private val infoText: String
) : RecyclerView.Adapter<SliderInfoPulsaDaruratAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSliderInfoPulsaDaruratBinding) : RecyclerView.ViewHolder(binding.root)

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<ImageDetailModel>?) {
        // A null list adds nothing but still triggers a redraw.
        items.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSliderInfoPulsaDaruratBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        // Loading into iconIv on each bind replaces any earlier Glide request on that view, so a
        // recycled row shows its own image.
        Glide.with(context).load(item.image).into(iconIv)
        iconIv.contentDescription = infoText
        detailTv.text = item.detail
    }
}
