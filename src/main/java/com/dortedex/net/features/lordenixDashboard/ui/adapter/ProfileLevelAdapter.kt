/*
 * Binds a list of LevelModel entries to pages inflated from ItemLevelPageBinding, one page per
 * entry. Each page shows the level name and loads the image with Glide.
 */
package com.dortedex.net.features.lordenixDashboard.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemLevelPageBinding
import lordenix.response.LevelModel

/** The dashboard's level slider: one page a level, its image and name; levels above the selected one dimmed. */
class ProfileLevelAdapter(
    private val context: Context,
    private val list: List<LevelModel>,
    private val selectedLevel: Int
) : RecyclerView.Adapter<ProfileLevelAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLevelPageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val level = list[position]
        holder.binding.txtLevel.text = level.name
        // A blank image string falls back to the icon string, so a level with no image still shows
        // its icon.
        Glide.with(context).load(level.image.ifBlank { level.icon }).into(holder.binding.imgLevel)
        // selectedLevel is compared with the list position, not with a level value. With
        // selectedLevel 2, positions 0 to 2 are opaque and position 3 onwards is drawn at half
        // alpha; a negative value dims every page.
        holder.binding.imgLevel.alpha = if (position <= selectedLevel) 1f else 0.5f
    }

    class ViewHolder(val binding: ItemLevelPageBinding) : RecyclerView.ViewHolder(binding.root)
}
