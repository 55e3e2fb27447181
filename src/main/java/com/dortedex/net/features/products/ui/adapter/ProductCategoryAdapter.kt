/*
 * Renders a fixed list of ProductCategory tabs, showing the selected one in bold. The selection
 * lives in the items' own isSelected flags, which this adapter rewrites on each tap. The callback
 * is optional and is set after construction.
 */
package com.dortedex.net.features.products.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductCategory
import com.dortedex.net.databinding.ItemProductCategoryBinding

/** The category tabs; a tap selects that category alone and hands it on. */
class ProductCategoryAdapter(
    private val context: Context,
    private val categories: List<ProductCategory>
) : RecyclerView.Adapter<ProductCategoryAdapter.ViewHolder>() {

    /**
     * Stays null until setOnUpdateCategoryClickListener is called; taps made before that still
     * change the selection.
     */
    private var onUpdateCategoryClick: ((ProductCategory) -> Unit)? = null

    inner class ViewHolder(val binding: ItemProductCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnUpdateCategoryClickListener(listener: (ProductCategory) -> Unit) {
        onUpdateCategoryClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductCategoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = categories.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = categories[position]
        with(holder.binding.name) {
            text = item.name
            isSelected = item.isSelected
            setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener {
                // Selects only the category equal to the tapped one. For example, tapping C among
                // tabs A, B, C sets A and B to false and C to true. The comparison is ==, so any
                // category equal to the tapped one is also marked.
                categories.forEach { it.isSelected = it == item }
                // Redraws every tab, because the tab that was selected before may be anywhere in
                // the list and must lose its bold style.
                notifyDataSetChanged()
                // Runs after the flags are updated, so the listener sees the new selection.
                onUpdateCategoryClick?.invoke(item)
            }
        }
    }
}
