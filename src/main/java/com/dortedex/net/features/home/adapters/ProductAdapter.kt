package com.dortedex.net.features.home.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.banner.JustForYouProduct
import com.dortedex.net.R
import com.dortedex.net.databinding.ItemJustForYouProductBinding
import com.dortedex.net.features.home.enums.JustForYouEnum

/**
 * The "just for you" product cards. Reports the first and last visible positions while the list
 * scrolls and each new scroll state; only available products can be used.
 */
class ProductAdapter(
    private val context: Context,
    private val selectedCategoryType: String,
    private val products: List<JustForYouProduct>,
    private val onScroll: (firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) -> Unit,
    private val onCheckCategoryType: (scrollState: Int) -> Unit,
    private val onUseProduct: (product: JustForYouProduct, position: Int) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemJustForYouProductBinding) : RecyclerView.ViewHolder(binding.root)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            onScroll(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = onCheckCategoryType(newState)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = recyclerView.addOnScrollListener(scrollListener)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = recyclerView.removeOnScrollListener(scrollListener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemJustForYouProductBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val product = products[position]
        val label = if (JustForYouEnum.RECOMMENDATION.categoryType == selectedCategoryType && product.isBestMatch)
            context.getString(R.string.best_match) else product.ribbon
        ribbonTv.text = label
        ribbonTv.isVisible = label.isNotBlank()
        titleTv.text = product.title
        volumeTv.text = product.volumeText
        activePeriodTv.text = product.activePeriod
        originalPriceTv.text = product.originalPriceText
        originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        originalPriceTv.isVisible = product.isDiscount
        priceTv.text = if (product.isDiscount) product.discountedPriceText else product.originalPriceText
        root.alpha = if (product.isGreyStatus()) 0.5f else 1f
        root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && products[pos].isAvailableStatus()) onUseProduct(products[pos], pos)
        }
    }
}
