/*
 * Binds each InfoModel to a row with a drawable resource image, a title and a description text.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemInfoTopUpSurepBinding
import infomodel.InfoModel

/** The information page's paragraphs, in the given order; an empty title is hidden. */
class InfoAdapter(private val context: Context, private val items: ArrayList<InfoModel>) :
    RecyclerView.Adapter<InfoAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemInfoTopUpSurepBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemInfoTopUpSurepBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        // item.image is used as a drawable resource id.
        imageIv.setImageResource(item.image)
        titleTv.text = item.title
        // GONE also removes the title's space. Visibility is reset on each bind so a recycled row
        // does not keep an earlier hidden or shown state.
        titleTv.visibility = if (item.title.isEmpty()) View.GONE else View.VISIBLE
        descriptionTv.text = item.description
    }
}
