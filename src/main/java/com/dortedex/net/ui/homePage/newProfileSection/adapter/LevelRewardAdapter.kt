package com.dortedex.net.ui.homePage.newProfileSection.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemLevelRewardBinding
import com.dortedex.net.ui.homePage.newProfileSection.models.LevelList
import rewards.RewardItem

/**
 * The bonuses of one Lordenix level: LevelList rows for the current and upcoming levels, RewardItem
 * rows for a passed one (type "PAST"). Only a current level's rows with status true take clicks.
 */
class LevelRewardAdapter(
    private val list: List<Any>,
    private val context: Context,
    private val activity: Activity,
    private val isCurrentLevel: Boolean,
    private val type: String = "",
    private val click: ItemClickListener
) : RecyclerView.Adapter<LevelRewardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLevelRewardBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(list[position])

    inner class ViewHolder(private val binding: ItemLevelRewardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any) {
            val level = item as? LevelList
            val reward = item as? RewardItem
            binding.txtRewardTitle.text = level?.title ?: reward?.title
            binding.txtRewardSubtitle.text = level?.subtitle ?: reward?.subtitle
            Glide.with(context).load(level?.url ?: reward?.url).into(binding.imgReward)
            // Passed and upcoming levels are shown dimmed unless the reward was received.
            val received = level?.status ?: reward?.status ?: false
            binding.root.alpha = if (received || (isCurrentLevel && type != PAST)) 1f else 0.5f
            binding.root.setOnClickListener {
                if (isCurrentLevel && level != null && level.status == true) click.onItemClick(level, bindingAdapterPosition)
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(dataLvl: LevelList, position: Int)
    }

    companion object {
        const val PAST = "PAST"
    }
}
