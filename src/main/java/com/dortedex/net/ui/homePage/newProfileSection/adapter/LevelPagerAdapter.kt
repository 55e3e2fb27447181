/*
 * Each bind reads the rank at the page's position, sets its title text and starts a Glide load of
 * its icon. The list and the current index are fixed at construction, so changing either needs a
 * new adapter.
 */
package com.dortedex.net.ui.homePage.newProfileSection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemLevelPageBinding
import com.dortedex.net.ui.homePage.newProfileSection.models.RankItem

/** The Lordenix level pager: one page a rank, its icon and title; the current one fully shown. */
class LevelPagerAdapter(
    private val levelList: List<RankItem>,
    private val currentLevelIndex: Int
) : RecyclerView.Adapter<LevelPagerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLevelPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = levelList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rank = levelList[position]
        holder.binding.txtLevel.text = rank.title
        Glide.with(holder.binding.imgLevel).load(rank.icon).into(holder.binding.imgLevel)
        // Pages up to and including currentLevelIndex are opaque, and later ones are half
        // transparent. With currentLevelIndex 2, pages 0 to 2 get 1f and page 3 gets 0.5f.
        holder.binding.imgLevel.alpha = if (position <= currentLevelIndex) 1f else 0.5f
    }

    class ViewHolder(val binding: ItemLevelPageBinding) : RecyclerView.ViewHolder(binding.root)
}
