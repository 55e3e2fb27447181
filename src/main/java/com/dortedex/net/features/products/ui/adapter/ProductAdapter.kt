/*
 * Shows ProductModel cards in a RecyclerView. Each card is bound by its bindRecommended, with a
 * listener that forwards taps to onClick. The adapter owns its item list and replaces it all at
 * once through setNewItems.
 */
package com.dortedex.net.features.products.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductModel
import com.dortedex.net.databinding.ItemProductCardBinding
import com.dortedex.net.features.products.helper.RecommendedListener

/** Product cards; a tap hands the product and its position on. */
class ProductAdapter(
    private val context: Context,
    products: List<ProductModel>,
    private val onClick: (ProductModel, Int) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Copies the constructor list, so setNewItems can clear and refill it without changing the
     * caller's list.
     */
    private val items = products.toMutableList()

    inner class ViewHolder(val binding: ItemProductCardBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setNewItems(products: List<ProductModel>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductCardBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.card.bindRecommended(items[position], object : RecommendedListener {
            // Reads bindingAdapterPosition at tap time rather than the bind-time position, so the
            // index stays right after rows move. It is RecyclerView.NO_POSITION (-1) if the row
            // was removed before the tap.
            override fun onRecommendedClicked(item: ProductModel) = onClick(item, holder.bindingAdapterPosition)
        })
    }
}
