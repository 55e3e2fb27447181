/*
 * Shows recommended bundles as cards with volume and active period, and draws the selected or
 * unselected background from each model's isSelected flag. The flags live in the models
 * themselves. A tap rewrites every flag and redraws all cards before onClick runs, so the callback
 * sees the new state.
 */
package com.dortedex.net.features.byop.recommendation.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import byop.ui.ProductsByopRecommendationUIModel
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemByopRecommendationBinding

/** The bundles recommended for a persona; the tapped one is marked selected and handed to onClick. */
class PersonaBundleAdapter(
    private val context: Context,
    private val items: List<ProductsByopRecommendationUIModel>,
    private val onClick: (ProductsByopRecommendationUIModel) -> Unit
) : RecyclerView.Adapter<PersonaBundleAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemByopRecommendationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemByopRecommendationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    /**
     * Silences lint's warning about notifyDataSetChanged. That call is used so every card,
     * including the one losing its selection, gets its background redrawn.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.itemTitleTv.text = item.formattedVolume
        holder.binding.itemSubtitleTv.text = item.formattedActivePeriod
        holder.binding.itemRoot.setBackgroundResource(
            if (item.isSelected) R.drawable.bg_item_options_selected else R.drawable.bg_item_options_unselected
        )
        holder.itemView.setOnClickListener {
            // Compares with ==, so every model equal to the tapped one is flagged and all others
            // are cleared.
            items.forEach { it.isSelected = it == item }
            notifyDataSetChanged()
            onClick(item)
        }
    }
}
