/*
 * Renders one filter section's choices as a tappable list, with the selected choice in bold.
 * Selection lives only in selectedPosition: the items' isSelected flags are read once to seed it
 * and are never written back.
 */
package com.dortedex.net.features.productsFilter.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.databinding.ItemProductCategoryBinding
import com.dortedex.net.features.productsFilter.models.ProductFilterQuery

/** One section's filter choices; one choice is selected at a time, starting from the preselected one. */
class FilterQueryAdapter(
    private val context: Context,
    private val listData: List<ProductFilterQuery>,
    private val onSelected: (ProductFilterQuery) -> Unit
) : RecyclerView.Adapter<FilterQueryAdapter.ViewHolder>() {

    /**
     * This is -1 when no item is preselected, so nothing is bold at first. With B preselected
     * among A, B, C, it is 1.
     */
    private var selectedPosition = listData.indexOfFirst { it.isSelected }

    inner class ViewHolder(val binding: ItemProductCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductCategoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = listData.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listData[position]
        with(holder.binding.name) {
            text = item.name
            isSelected = position == selectedPosition
            setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener {
                // Uses the holder's current position rather than the bound one. The full refresh
                // then un-bolds the old choice and bolds the new one, so tapping C sets the
                // position to 2.
                selectedPosition = holder.bindingAdapterPosition
                notifyDataSetChanged()
                onSelected(item)
            }
        }
    }
}
