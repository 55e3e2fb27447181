/*
 * Shows each sub-category as a row with its name above a nested product list. The adapter works on
 * its own mutable copy of the list, which setNewItems replaces as a whole. Each bind hands the
 * row's products and the shared onClick to a new ProductAdapter, so a product tap reaches the
 * caller with whatever arguments that nested adapter passes.
 */
package com.dortedex.net.features.products.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductModel
import app.product.model.ProductSubCategoryModel
import com.dortedex.net.databinding.ItemProductSubCategoryBinding

/** A category's sub-categories, each with its name over its products. */
class ProductSubCategoryAdapter(
    private val context: Context,
    subCategories: List<ProductSubCategoryModel>,
    private val onClick: (ProductModel, Int) -> Unit
) : RecyclerView.Adapter<ProductSubCategoryAdapter.ViewHolder>() {

    /**
     * This is a copy, so later changes to the caller's list stay unseen until setNewItems passes
     * them in.
     */
    private val items = subCategories.toMutableList()

    inner class ViewHolder(val binding: ItemProductSubCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setNewItems(subCategories: List<ProductSubCategoryModel>) {
        items.clear()
        items.addAll(subCategories)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductSubCategoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.name.text = item.name
        holder.binding.productsRv.adapter = ProductAdapter(context, item.products, onClick)
    }
}
