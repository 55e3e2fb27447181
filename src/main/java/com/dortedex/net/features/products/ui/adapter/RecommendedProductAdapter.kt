/*
 * Lists recommended products and picks, for each item, between showing a loaded image and binding
 * a card. The items are a private copy that addIntoSpecificPosition grows one entry at a time.
 * Each bind chooses the view from the item's image value, and a null image counts as none.
 */
package com.dortedex.net.features.products.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductModel
import app.ui.binding.RecommendedCardBinding
import com.bumptech.glide.Glide
import com.dortedex.net.features.products.helper.RecommendedListener

/** Recommended product cards; an item with an image shows the image in place of the card. */
class RecommendedProductAdapter(
    private val context: Context,
    products: List<ProductModel>,
    private val onClicked: RecommendedListener
) : RecyclerView.Adapter<RecommendedProductAdapter.ViewHolder>() {

    private val items = products.toMutableList()

    inner class ViewHolder(val binding: RecommendedCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * position must lie in 0..itemCount, or the list insert throws. Inserting at 0 into three
     * items shifts the old ones to 1..3, and only that change is announced.
     */
    fun addIntoSpecificPosition(product: ProductModel, position: Int) {
        items.add(position, product)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RecommendedCardBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val image = item.image.orEmpty()
        with(holder.binding) {
            // Both visibilities are set on every bind because a recycled holder may last have
            // shown an item of the other kind.
            card.isVisible = image.isEmpty()
            this.image.isVisible = image.isNotEmpty()
            if (image.isNotEmpty()) Glide.with(context).load(image).into(this.image)
            else card.bindRecommended(item, onClicked)
            this.image.setOnClickListener { onClicked.onRecommendedClicked(item) }
        }
    }
}
