/*
 * Shows Product packages as cards. Each product is mapped by toJustForYouProduct to a card model
 * that supplies the texts, while the ribbon compares the raw Product with selectedProduct by
 * equality. A tap goes to listener with isDetail false and the row's current adapter position.
 */
package com.dortedex.net.features.home.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemJustForYouProductBinding
import com.dortedex.net.ui.homePage.buyPackage.models.Product
import mappers.toJustForYouProduct

/** The "only for you" package cards; [selectedProduct] is labelled as the best match. A tap reports the product, false (not a detail tap) and its position. */
class OnlyForYouAdapter(
    private val context: Context,
    private val products: List<Product>,
    private val listener: (product: Product?, isDetail: Boolean, position: Int) -> Unit,
    private val selectedProduct: Product?
) : RecyclerView.Adapter<OnlyForYouAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemJustForYouProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemJustForYouProductBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val product = products[position]
        val card = product.toJustForYouProduct()
        // Only the product equal to selectedProduct gets the best-match text. Every other card has
        // the text cleared and the ribbon hidden, so a recycled row does not carry the label over.
        // When selectedProduct is null, no card matches, because the list holds non-null products.
        ribbonTv.text = if (product == selectedProduct) context.getString(R.string.best_match) else ""
        ribbonTv.isVisible = product == selectedProduct
        titleTv.text = card.title
        volumeTv.text = card.volumeText
        activePeriodTv.text = card.activePeriod
        originalPriceTv.text = card.originalPriceText
        // The strike-through flag is OR-ed into the existing paint flags so that the other flags
        // stay set.
        originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The crossed-out original price appears only for a discounted card, and priceTv always
        // takes discountedPriceText.
        originalPriceTv.isVisible = card.isDiscount
        priceTv.text = card.discountedPriceText
        root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // The product is looked up at the position current at tap time, not the one it was
            // bound at.
            if (pos != RecyclerView.NO_POSITION) listener(products[pos], false, pos)
        }
    }
}
