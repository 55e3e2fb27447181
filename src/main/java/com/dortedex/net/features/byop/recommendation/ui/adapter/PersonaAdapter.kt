/*
 * A plain RecyclerView adapter that shows one card per persona with title, subtitle and a
 * Glide-loaded icon. It keeps no selection state. The item count and contents follow the list
 * passed in, read on every bind.
 */
package com.dortedex.net.features.byop.recommendation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byop.ui.ByopPersonaUIModel
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemByopRecommendationBinding

/** The persona cards of the build-your-own entry; a tap hands the persona's key and title to onClick. */
class PersonaAdapter(
    private val context: Context,
    private val items: List<ByopPersonaUIModel>,
    private val onClick: (key: String, title: String) -> Unit
) : RecyclerView.Adapter<PersonaAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemByopRecommendationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopRecommendationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemTitleTv.text = item.title
        holder.binding.itemSubtitleTv.text = item.subtitle
        Glide.with(context).load(item.icon).into(holder.binding.itemIconIv)
        // Set on every bind, so a recycled card reports the persona it currently shows.
        holder.itemView.setOnClickListener { onClick(item.key, item.title) }
    }
}
