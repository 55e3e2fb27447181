/*
 * Renders category tabs whose title colour, background and icon switch between selected and
 * unselected variants, with one selected index kept in selectedPosition. A tap and
 * changeSelectedPosition both go through select, which redraws only the old and new rows, and then
 * report the category to onItemClick. The tap passes shouldScroll true and changeSelectedPosition
 * passes false, so the caller can tell a user's choice from one that follows its own scrolling.
 */
package com.dortedex.net.features.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.banner.JustForYouCategory
import app.util2.parseColorOrDefault
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemJustForYouCategoryBinding

/** The "just for you" category tabs; the first one starts selected. */
class CategoryAdapter(
    private val dataList: List<JustForYouCategory>,
    private val onItemClick: (category: JustForYouCategory, position: Int, shouldScroll: Boolean) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Starts at 0, so the first tab is drawn selected before anything calls select.
     */
    private var selectedPosition = 0

    inner class ViewHolder(val binding: ItemJustForYouCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemJustForYouCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = dataList[position]
        val selected = position == selectedPosition
        titleTv.text = item.title
        // The title colour is given #000000 as its default, while the background relies on
        // parseColorOrDefault's own default.
        titleTv.setTextColor((if (selected) item.titleColorSelected else item.titleColorUnselected).parseColorOrDefault("#000000"))
        root.setBackgroundColor((if (selected) item.backgroundColorSelected else item.backgroundColorUnselected).parseColorOrDefault())
        Glide.with(iconIv).load(if (selected) item.selectedIcon else item.unselectedIcon).into(iconIv)
        root.setOnClickListener {
            // The position is read when the tap happens, not taken from bind time, because rows
            // can move after binding; NO_POSITION means the row has no current place, and the tap
            // is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                select(pos)
                onItemClick(dataList[pos], pos, true)
            }
        }
    }

    /** Follows the product list: selects the category it has scrolled into, without scrolling it back. */
    fun changeSelectedPosition(position: Int) {
        // Negative positions such as NO_POSITION (-1) and the tab that is already selected are
        // ignored, so scrolling within one category fires no callback.
        if (position < 0 || position == selectedPosition) return
        select(position)
        onItemClick(dataList[position], position, false)
    }

    private fun select(position: Int) {
        val old = selectedPosition
        selectedPosition = position
        // Both rows are redrawn: the old one loses its selected colours and the new one gains
        // them.
        notifyItemChanged(old)
        notifyItemChanged(position)
    }
}
