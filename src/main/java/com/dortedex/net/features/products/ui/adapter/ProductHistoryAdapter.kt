/*
 * Shows past purchases as rows with a name, a volume and an expiry. A null list is accepted and
 * treated as empty. A tap on a row hands that item to the ProductHistoryClickListener.
 */
package com.dortedex.net.features.products.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.product.model.ProductHistoryModel
import com.dortedex.net.databinding.ItemProductHistoryBinding
import com.dortedex.net.features.products.helper.ProductHistoryClickListener

/** The packages bought before; a tap hands the item to the listener. */
class ProductHistoryAdapter(
    private val context: Context,
    histories: List<ProductHistoryModel>?,
    private val listener: ProductHistoryClickListener
) : RecyclerView.Adapter<ProductHistoryAdapter.ViewHolder>() {

    /**
     * A null list becomes an empty one, so the adapter shows no rows instead of failing.
     */
    private val items = histories.orEmpty()

    inner class ViewHolder(val binding: ItemProductHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemProductHistoryBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        val item = items[position]
        name.text = item.name
        // trim removes the leftover space when a part is empty; for example, volume "10" with an
        // empty unit gives "10", not "10 ".
        volume.text = "${item.volume} ${item.volumeUnit}".trim()
        expiry.text = item.expiry
        root.setOnClickListener { listener.onHistoryClicked(item) }
    }
}
