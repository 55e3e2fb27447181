/*
 * Renders one group's settings items as rows with a title, a description, an icon and a divider,
 * and passes taps back through onItemClick. submitItems replaces the list and redraws everything.
 * onBindViewHolder gives each holder its position and the current list size, so the holder can
 * tell whether it is the last row. The item whose key is "logout" is styled apart, with the error
 * colour and a fixed logout icon.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsItem
import com.dortedex.net.R
import app.ui.binding.PromoItemBinding
import com.bumptech.glide.Glide

class ItemAdapter(
    private val onItemClick: (SettingsItem) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    private val items = mutableListOf<SettingsItem>()

    fun submitItems(data: List<SettingsItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    class ItemViewHolder(
        private val binding: PromoItemBinding,
        private val onItemClick: (SettingsItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingsItem, position: Int, size: Int) {
            val ctx = itemView.context

            binding.subtitleText.text = item.title
            // Colour is set in both branches because a recycled view would otherwise keep the red
            // from an earlier logout row.
            if (item.key == "logout") {
                binding.subtitleText.setTextColor(ContextCompat.getColor(ctx, R.color.red_error))
            } else {
                binding.subtitleText.setTextColor(ContextCompat.getColor(ctx, R.color.black_dark))
            }
            binding.titleText.text = item.description

            // For other items the icon value goes to Glide as it is.
            val icon = if (item.key == "logout") R.drawable.ic_logout else item.icon
            Glide.with(ctx).load(icon).into(binding.closeImage)

            // Hides the divider only under the last row: with 3 items, position 2 equals size - 1
            // and is set to GONE.
            binding.divider.visibility = if (position == size - 1) View.GONE else View.VISIBLE

            // The listener is reset on each bind so a recycled row reports its current item.
            itemView.setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = PromoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position, items.size)
    }

    override fun getItemCount() = items.size
}
