/*
 * Binds each AvatarPickerModel to a row and loads its image with Glide. The row whose isSelected
 * flag is set gets an outline. The selection lives in the model objects, not in the adapter. A tap
 * clears every flag, sets the tapped one, redraws all rows, and then passes the name and URL to
 * the listener given to setOnItemClickListener.
 */
package com.dortedex.net.features.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemAvatarPickerBinding
import com.dortedex.net.features.profile.models.AvatarPickerModel

/** Grid of avatars; a tap marks that avatar as the only selected one and reports its name and URL. */
class AvatarPickerAdapter(
    private val context: Context,
    private val items: List<AvatarPickerModel>
) : RecyclerView.Adapter<AvatarPickerAdapter.ViewHolder>() {

    private var onItemClick: ((avatarName: String, avatarUrl: String) -> Unit)? = null

    inner class ViewHolder(val binding: ItemAvatarPickerBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (avatarName: String, avatarUrl: String) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAvatarPickerBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        Glide.with(context).load(item.avatarUrl).into(holder.binding.avatarIv)
        // Both branches set the background, so a recycled row cannot keep an old outline; resource
        // 0 removes it.
        holder.binding.avatarIv.setBackgroundResource(if (item.isSelected) R.drawable.bg_white_circle_blue_outline else 0)
        holder.binding.root.setOnClickListener {
            // The flags change on the caller's own objects, so the caller's list sees the new
            // selection too.
            items.forEach { it.isSelected = false }
            item.isSelected = true
            // Every row is redrawn because the adapter does not track which position was selected
            // before.
            notifyDataSetChanged()
            onItemClick?.invoke(item.avatarName, item.avatarUrl)
        }
    }

    override fun getItemCount(): Int = items.size
}
