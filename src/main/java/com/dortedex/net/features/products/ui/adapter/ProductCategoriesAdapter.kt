/*
 * Binds each ProductMenuCategoryModel to a row, with the name as text and an icon that Glide loads
 * from the item's image. The list is fixed at construction, and every row forwards taps.
 */
package com.dortedex.net.features.products.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dortedex.net.databinding.ItemProductMenuCategoryBinding
import com.dortedex.net.features.products.models.model.ProductMenuCategoryModel

/** The dashboard's category menu; a tap hands on the category key. */
class ProductCategoriesAdapter(
    private val context: Context,
    private val categories: List<ProductMenuCategoryModel>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<ProductCategoriesAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemProductMenuCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductMenuCategoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = categories[position]
        name.text = item.name
        // Loading into a recycled icon view replaces that view's earlier Glide request, so icons
        // do not mix while scrolling.
        Glide.with(context).load(item.image).into(icon)
        // Passes only the key string rather than the whole model.
        root.setOnClickListener { onClick(item.key) }
    }
}
