/*
 * Shows a fixed list of ProductModel cards, each bound through bindRecommended. A tap is forwarded
 * to an optional listener together with the row's current position.
 */
package com.dortedex.net.features.products.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductModel
import com.dortedex.net.databinding.ItemProductBundlingBinding
import com.dortedex.net.features.products.helper.RecommendedListener

/** The bundling section's product cards; a tap hands the product and its position on. */
class ProductBundlingAdapter(
    private val context: Context,
    private val products: List<ProductModel>,
    private val listener: ((ProductModel, Int) -> Unit)?
) : RecyclerView.Adapter<ProductBundlingAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemProductBundlingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductBundlingBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.card.bindRecommended(products[position], object : RecommendedListener {
            override fun onRecommendedClicked(item: ProductModel) {
                // With a null listener, taps are ignored. The position is read when the tap
                // happens and is -1 (NO_POSITION) if the row has been removed.
                listener?.invoke(item, holder.bindingAdapterPosition)
            }
        })
    }
}
